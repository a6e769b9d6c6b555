/*
 * Shows a dialog listing the annotations for one chapter of a book. onViewCreated first restores
 * book type, book position, chapter position and title, from saved state or else the arguments,
 * because initView and initData both read those fields. initData asks AnnotationViewModel to load
 * the annotations, and the observer set up in initView fills the RecyclerView when the LiveData
 * reports SUCCESS. The host activity must be a BaseActivity, whose progress dialog is shown while
 * loading and hidden for every other status.
 */
package com.zentaro.shengjing.ui.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.ui.home.adapter.AnnotationAdapter
import com.zentaro.shengjing.ui.home.model.AnnotationViewModel
import com.zentaro.shengjing.view.CustomItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AnnotationDialog : Hilt_AnnotationDialog(), View.OnClickListener {
    /**
     * These three values select which annotations are loaded, and onSaveInstanceState keeps them
     * when the dialog is recreated.
     */
    private var bookPosition = 0
    private var chapterPosition = 0
    private var bookType = 1
    private var title: String? = null
    private lateinit var ivClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private val annotationViewModel: AnnotationViewModel by viewModels()
    private lateinit var mActivity: BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast happens in onCreate, before any view is built, so a host that is not a
        // BaseActivity fails here.
        mActivity = activity as BaseActivity?
            ?: throw NullPointerException("null cannot be cast to non-null type com.zentaro.base.BaseActivity")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.dialog_annotation,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes precedence over the arguments; a missing key gives 0 from getInt and
        // null from getString.
        if (savedInstanceState != null) {
            bookPosition = savedInstanceState.getInt("bookPosition")
            chapterPosition = savedInstanceState.getInt("chapterPosition")
            bookType = savedInstanceState.getInt("bookType")
            title = savedInstanceState.getString("title")
        } else {
            bookPosition = arguments?.getInt("bookPosition")?:0
            chapterPosition = arguments?.getInt("chapterPosition")?:0
            // With no arguments at all, bookType becomes 0 instead of the field's initial 1.
            bookType = arguments?.getInt("bookType")?:0
            title = arguments?.getString("title")
        }
        initView(view)
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("bookPosition", bookPosition)
        outState.putInt("chapterPosition", chapterPosition)
        outState.putInt("bookType", bookType)
        outState.putString("title", title)
    }

    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        tvTitle = view.findViewById(R.id.tv_title)
        // The title and the chapter number are joined with no separator, e.g. title "Genesis" and
        // chapter 3 give "Genesis3".
        tvTitle.text = title + chapterPosition
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(CustomItemDecoration(1))
        // Observing with viewLifecycleOwner ties delivery to this dialog's view, so updates stop
        // once the view is destroyed.
        annotationViewModel.annotationList.observe(viewLifecycleOwner) { listResource ->
            when (listResource.status) {
                Status.LOADING -> mActivity.showProgressDialog()
                Status.SUCCESS -> {
                    mActivity.removeProgressDialog()
                    // Null or empty data leaves the RecyclerView's current adapter in place; each
                    // non-empty success builds a new adapter.
                    if (!listResource.data.isNullOrEmpty()) {
                        val bookDetailAdapter = AnnotationAdapter(this)
                        val list = listResource.data
                        if (list != null) {
                            bookDetailAdapter.data = list
                            recyclerView.adapter = bookDetailAdapter
                        }
                    }
                }
                else -> mActivity.removeProgressDialog()
            }
        }
    }

    private fun initData() {
        // This only starts the request; the results reach the list through annotationList, which
        // is observed in initView.
        annotationViewModel.getAnnotation(bookType, bookPosition, chapterPosition)
    }

    override fun onClick(v: View?) {
        // Only the close icon uses this listener, so this branch is the only way the dialog closes
        // itself.
        if (v!!.id == R.id.iv_close) {
            dismiss()
        }
    }
}
