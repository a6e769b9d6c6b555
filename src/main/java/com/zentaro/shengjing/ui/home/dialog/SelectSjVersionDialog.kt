/*
 * Shows a bottom-anchored dialog where the user picks a version from a three-column grid filled
 * through SjVersionViewModel. initView registers the LiveData observer first. initData then reads
 * the stored selection and asks the view model for results, forcing a network load when none has
 * been stamped today. Each SUCCESS or DB result fills the single adapter or refreshes it. A click
 * saves the chosen id to preferences, posts EVENT_SELECT_VERSION on EventBus and closes the
 * dialog.
 */
package com.zentaro.shengjing.ui.home.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.ui.home.adapter.SelectSjVersionAdapter
import com.zentaro.shengjing.ui.home.model.SjVersionViewModel
import com.zentaro.util.UtilDate
import com.zentaro.util.UtilSPutil
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

/**
 * 经经文版本切换
 */
@AndroidEntryPoint
class SelectSjVersionDialog : Hilt_SelectSjVersionDialog() {

    private lateinit var mActivity: BaseActivity
    private lateinit var ivClose: ImageView
    private lateinit var recyclerView: RecyclerView
    /**
     * Set in initData before the view lifecycle starts. The observer only fires once
     * viewLifecycleOwner is started, so the adapter gets the stored value, not -1.
     */
    private var versionId = -1
    private val sjVersionViewModel: SjVersionViewModel by viewModels()
    /**
     * Created on the first usable result; later results replace its data instead of building a new
     * adapter.
     */
    private var mAdapter: SelectSjVersionAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_select_sj_version, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as BaseActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun initData() {
        // The stored selection, or 2 when nothing has been saved yet.
        versionId = UtilSPutil.getInstance(activity).getInt("versionId", 2)

        // Reload from the network unless the versions were already fetched today
        val versionTime = UtilSPutil.getInstance(mActivity).getLong("versionTime", -1)
        // versionTime is stamped when a network load succeeds, so a failed load is tried again.
        val needLoad = (versionTime < 0 || !UtilDate.isToday(versionTime))
        sjVersionViewModel.getVersionResult(needLoad)
    }

    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener { dismiss() }
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(activity, 3)

        // Tied to viewLifecycleOwner, so the observer is removed when the dialog's view is
        // destroyed.
        sjVersionViewModel.sjVersionResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    mActivity.showProgressDialog()
                }
                // Both statuses render the same way; only SUCCESS counts as a network load for the
                // daily check.
                Status.SUCCESS, Status.DB -> {
                    mActivity.removeProgressDialog()
                    // A result without data still hides the progress dialog but leaves the grid
                    // unchanged.
                    val res = it.data ?: return@observe
                    if (it.status == Status.SUCCESS) {
                        UtilSPutil.getInstance(mActivity).setLong("versionTime", System.currentTimeMillis())
                    }
                    if (mAdapter == null) {
                        mAdapter = SelectSjVersionAdapter()
                        mAdapter!!.data = res
                        mAdapter!!.currentVersionId = versionId
                        mAdapter!!.listener = object : VersionOnClickListener {
                            // This parameter shadows the versionId field, which keeps its old
                            // value. For example, a click on id 5 stores versionId 5 and
                            // overwrites versionIds with "5".
                            override fun versionClick(versionId: Int) {
                                UtilSPutil.getInstance(activity).setInt("versionId", versionId)
                                UtilSPutil.getInstance(activity).setString("versionIds", versionId.toString())
                                EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_SELECT_VERSION))
                                dismiss()
                            }
                        }
                        recyclerView.adapter = mAdapter
                    } else {
                        mAdapter!!.data = res
                        // Swaps the whole list and redraws every item; currentVersionId is left as
                        // it was.
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
                else -> {
                    mActivity.removeProgressDialog()
                    mActivity.showToast("数据加载异常，请重试")
                }
            }
        }
    }

    override fun onStart() {
        // Set before super.onStart, where DialogFragment shows the dialog.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onStart()
    }

    interface VersionOnClickListener {
        fun versionClick(versionId: Int)
    }
}
