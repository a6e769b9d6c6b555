/*
 * Shows a dialog pinned to the bottom of the screen at full width, listing the given SjVersionVO
 * entries in a three-column grid. The caller assigns data, currentVersionId and listener before
 * the view is created. initView then copies all three into a new SearchSelectSjVersionAdapter,
 * which draws the grid and handles clicks. The list and current id are restored from the
 * saved-state bundle on recreation, and the close icon only dismisses.
 */
package com.zentaro.shengjing.ui.home.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.ui.home.adapter.SearchSelectSjVersionAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 搜索经经文版本切换
 */
@AndroidEntryPoint
class SearchSjVersionChangeDialog : Hilt_SearchSjVersionChangeDialog() {

    private lateinit var mActivity: BaseActivity
    private lateinit var ivClose: ImageView
    private lateinit var recyclerView: RecyclerView
    /**
     * -1 until the caller sets it. initView hands the value to the adapter once, so the same
     * applies to listener: a later change to either does not reach the grid.
     */
    var currentVersionId = -1
    /**
     * Must be assigned before onViewCreated, or initView throws
     * UninitializedPropertyAccessException. A recreated dialog takes it and currentVersionId from
     * its saved state; the listener is not saved.
     */
    lateinit var data: List<SjVersionVO>
    var listener: VersionOnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_search_select_sj_version, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = activity as BaseActivity
        // Runs only on recreation. The !! makes a bundle without "data" throw
        // NullPointerException.
        savedInstanceState?.let {
            currentVersionId = it.getInt("currentVersionId")
            data = it.getParcelableArrayList<SjVersionVO>("data")!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentVersionId", currentVersionId)
        // Copied into a new ArrayList because putParcelableArrayList takes an ArrayList, while
        // data is typed only as List.
        outState.putParcelableArrayList("data", ArrayList(data))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener { dismiss() }
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        val adapter = SearchSelectSjVersionAdapter()
        adapter.currentVersionId = currentVersionId
        adapter.data = data
        adapter.listener = listener
        recyclerView.adapter = adapter
    }

    override fun onStart() {
        // Gravity and width are set before super.onStart, where DialogFragment shows the dialog.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onStart()
    }

    private fun initData() {
    }

    interface VersionOnClickListener {
        fun versionClick(vo: SjVersionVO)
    }
}
