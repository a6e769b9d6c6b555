/*
 * Lets the user pick Bible versions to compare against the current one, keeping the choice as a
 * comma-joined id string in UtilSPutil. onViewCreated calls initView, which registers the observer
 * on sjVersionViewModel.sjVersionResult, and then initData, which reads the saved ids and requests
 * results. DB and SUCCESS results fill a three-column grid with every version except the current
 * one. LOADING shows progress, and any other status closes the dialog. Pressing OK joins the
 * adapter's selected ids and, only if they differ from the saved string, stores them and posts
 * EVENT_VERSION_COMPARE.
 */
package com.zentaro.shengjing.ui.home.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.common.MessageEvent
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.ui.home.adapter.VersionCompareAdapter
import com.zentaro.shengjing.ui.home.model.SjVersionViewModel
import com.zentaro.util.UtilDate
import com.zentaro.util.UtilSPutil
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

/**
 * 圣经版本对比
 */
@AndroidEntryPoint
class VersionCompareDialog : Hilt_VersionCompareDialog() {

    private lateinit var btnOk: Button
    private lateinit var ivClose: ImageView
    private lateinit var mActivity: BaseActivity
    /**
     * This stays null until the first DB or SUCCESS result that has data; the OK button treats
     * null as a failed load.
     */
    private var mAdapter: VersionCompareAdapter? = null
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var tvCurrentVersion: TextView

    /**
     * These are the selected comparison ids as read from storage, for example "3,7", compared as a
     * string with the new selection.
     */
    private var versionIds: String? = null
    /**
     * This is the currently chosen version, -1 when none is saved; it is shown in the label and
     * left out of the grid.
     */
    private var versionId: Int = -1
    private val sjVersionViewModel: SjVersionViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_sj_version_compare, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a BaseActivity, whose progress and toast methods the observer
        // uses.
        mActivity = activity as BaseActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun initData() {
        versionIds = UtilSPutil.getInstance(activity).getString("versionIds")
        versionId = UtilSPutil.getInstance(activity).getInt("versionId", -1)
        if (TextUtils.isEmpty(versionIds)) {
            // With nothing saved, the current version becomes the only preselected id: versionId 5
            // gives "5", and -1 gives "". After this step versionIds is never null, which the !!
            // in the observer relies on.
            versionIds = if (versionId != -1) versionId.toString() else ""
        }
        //看本地是否有保存时间
        var versionTime = UtilSPutil.getInstance(mActivity).getLong("versionTime", -1)
        //时间戳小于0 或者不是今天
        val isOnlyRead = if (versionTime < 0) true else !UtilDate.isToday(versionTime)
        // isOnlyRead is true when versionTime was never saved or falls on another day. versionTime
        // is rewritten whenever a network load succeeds, so a failed load is tried again.
        sjVersionViewModel.getVersionResult(isOnlyRead)

    }

    private fun initView(view: View) {
        tvCurrentVersion = view.findViewById(R.id.tv_current_version)
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener { dismiss() }
        btnOk = view.findViewById(R.id.btn_ok)
        btnOk.setOnClickListener {
            if (mAdapter == null) {
                Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show()
                dismiss()
                return@setOnClickListener
            }
            val mutableList = mAdapter?.versionIds
            if (mutableList.isNullOrEmpty()) {
                Toast.makeText(activity, "请选择对照版本", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The selection is joined in list order: ["2","5"] becomes "2,5".
            var mIds = ""
            val size = mutableList.size
            for (i in 0 until size) {
                val item = if (i == 0) mutableList[i] else "," + mutableList[i]
                mIds += item
            }
            // Comparison is by exact string, so an unchanged set in the same order closes without
            // saving, while "5,2" against "2,5" counts as a change.
            if (TextUtils.equals(versionIds, mIds)) {
                dismiss()
                return@setOnClickListener
            }
            //选中的对照版本 存到本地
            UtilSPutil.getInstance(activity).setString("versionIds", mIds)
            Log.d("aaa", "版本对照======$mIds")
            // The new ids are written to storage before this event is posted.
            EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_VERSION_COMPARE))
            dismiss()
        }
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        sjVersionViewModel.sjVersionResult.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    mActivity.removeProgressDialog()
                    // Only SUCCESS stamps versionTime, and the next initData reads that stamp.
                    UtilSPutil.getInstance(mActivity).setLong("versionTime", System.currentTimeMillis())
                    // A result without data stops here, after the progress dialog has been removed
                    // and the time has been stamped.
                    val data = it.data?.toMutableList() ?: return@observe
                    // The adapter and its selection are built only from the first result with
                    // data. Later results replace the items, again without the current version, but
                    // keep the selection the user has made.
                    if (mAdapter == null) {
                        //判断之前是否有选中的版本 versionIds 用来判断哪些是已经选择上的版本
                        var currentVersion: SjVersionVO? = null
                        // Example: with versionId 4 and an item whose id is 4, the label shows
                        // that item's title and the item is removed from the grid; with no match,
                        // the label is left as the layout sets it.
                        data.forEach { vo ->
                            if (vo.id == versionId) {
                                tvCurrentVersion.visibility = View.VISIBLE
                                tvCurrentVersion.text = "当前选择版本：${vo.versionTitle}"
                                currentVersion = vo
                            }
                        }
                        currentVersion?.let { data.remove(it) }
                        mAdapter = VersionCompareAdapter()
                        mAdapter?.data = data
                        // Splitting "3,7" gives ["3","7"], which the adapter receives as its
                        // initial selection.
                        mAdapter?.versionIds = versionIds!!.split(",").toMutableList()
                        mRecyclerView.adapter = mAdapter
                    } else {
                        mAdapter?.data = data.filter { it.id != versionId }
                        mAdapter?.notifyDataSetChanged()
                    }
                }
                // Local data gets the same handling as SUCCESS but leaves versionTime untouched.
                Status.DB -> {
                    //先显示本地的数据
                    mActivity.removeProgressDialog()
                    val data = it.data?.toMutableList() ?: return@observe
                    if (mAdapter == null) {
                        //判断之前是否有选中的版本 versionIds 用来判断哪些是已经选择上的版本
                        var currentVersion: SjVersionVO? = null
                        data.forEach { vo ->
                            if (vo.id == versionId) {
                                tvCurrentVersion.visibility = View.VISIBLE
                                tvCurrentVersion.text = "当前选择版本：${vo.versionTitle}"
                                currentVersion = vo
                            }
                        }
                        currentVersion?.let { data.remove(it) }
                        mAdapter = VersionCompareAdapter()
                        mAdapter?.data = data
                        mAdapter?.versionIds = versionIds!!.split(",").toMutableList()
                        mRecyclerView.adapter = mAdapter
                    } else {
                        mAdapter?.data = data.filter { it.id != versionId }
                        mAdapter?.notifyDataSetChanged()
                    }
                }
                Status.LOADING -> {
                    mActivity.showProgressDialog()
                }
                else -> {
                    mActivity.removeProgressDialog()
                    mActivity.showToast("数据加载异常，请重试")
                    dismiss()
                }
            }
        }
    }

    /**
     * Window size and gravity are set before super.onStart() shows the dialog.
     */
    override fun onStart() {
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        super.onStart()
    }

}
