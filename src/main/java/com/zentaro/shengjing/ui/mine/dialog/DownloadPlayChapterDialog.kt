/*
 * A dialog that lists a book's downloaded chapters in a four-column grid; tapping one opens
 * playback through the host activity and closes the dialog. The caller sets `bookId` and `month`
 * before showing it, and both survive recreation through the saved-state bundle. `month` picks
 * which ViewModel query runs. Results come back through the `chapterResult` LiveData: the first
 * result builds and attaches the adapter, and later ones replace its data.
 */
package com.zentaro.shengjing.ui.mine.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.ui.mine.adapter.DownloadPlayChapterAdapter
import com.zentaro.shengjing.ui.mine.model.DownloadPlayChapterDialogViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DownloadPlayChapterDialog : Hilt_DownloadPlayChapterDialog() {
    /**
     * A value of 0 means "all downloaded chapters of the book". Any other value adds a month
     * filter (see the branch in `initView`).
     */
    var bookId: Int = 0
    var month: Int = 0
    private lateinit var ivClose: ImageView
    private lateinit var recyclerView: RecyclerView
    private var mAdapter: DownloadPlayChapterAdapter? = null

    lateinit var mActivity: PlayerBaseActivity


    private val downloadPlayChapterDialogViewModel: DownloadPlayChapterDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only runs when the fragment is recreated. The current field value is the fallback, so a
        // missing key leaves the caller's value in place.
        savedInstanceState?.let {
            bookId = it.getInt("bookId", bookId)
            month = it.getInt("month", month)
        }
        // The host must be a `PlayerBaseActivity`; any other host makes this cast throw
        // `ClassCastException`.
        mActivity = activity as PlayerBaseActivity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("bookId", bookId)
        outState.putInt("month", month)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_download_play_chapter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {

        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener { dismiss() }

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(activity, 4)

        // The observer is bound to `viewLifecycleOwner`, so it stops when the dialog's view is
        // destroyed. `it!!` throws if the ViewModel posts null.
        downloadPlayChapterDialogViewModel.chapterResult.observe(viewLifecycleOwner){
            if (null==mAdapter){
                mAdapter = DownloadPlayChapterAdapter(mActivity)
                // A tap opens the chapter in the host activity first, then dismisses the dialog.
                mAdapter?.listener = object : ItemOnClickListener {
                    override fun itemClick(vo: AudioChapterVO) {
                        mActivity.openPlayActivity(vo)
                        dismiss()
                    }
                }
                mAdapter?.data = it!!
                recyclerView.adapter = mAdapter
            }else{
                mAdapter?.data = it!!
                // Redraws the whole grid, since the data list is replaced outright.
                mAdapter?.notifyDataSetChanged()
            }
        }
        // The query starts only after the observer is registered, so its result is delivered to
        // the grid.
        if (month==0){
            downloadPlayChapterDialogViewModel.getDownloadChapterByBookId(bookId)
        }else{
            downloadPlayChapterDialogViewModel.getDownloadChapterByBookIdAndMonth(bookId,month)
        }

    }

    /**
     * Set on the adapter to report which chapter was tapped.
     */
    interface ItemOnClickListener {
        fun itemClick(vo: AudioChapterVO)
    }

    /**
     * The dialog window exists by `onStart`. Here it is pinned to the bottom, full width, with the
     * height wrapping the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
    }

}
