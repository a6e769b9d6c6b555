/*
 * Shows the audio versions in a three-column grid at the bottom of the screen and reports a pick
 * of a version other than the main one. The version list and the main version come from the
 * arguments on first creation and from saved state after recreation, under the keys "versionData"
 * and "mainVersion". onSaveInstanceState writes both back so the restore path can find them. A
 * grid selection always closes the dialog, and it reaches listener.change only when its versionId
 * differs from the main version's.
 */
package com.zentaro.shengjing.ui.home.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO
import com.zentaro.shengjing.ui.home.adapter.SjAudioVersionAdapter

/**
 * 音频 版本更换
 */
class SjAudioVersionDialog : DialogFragment() {

    private lateinit var btnClose: Button
    private lateinit var data: ArrayList<SjAudioVersionListVO>
    private lateinit var mainVersion: SjAudioVersionListVO
    private lateinit var recyclerView: RecyclerView
    private lateinit var mActivity: PlayerBaseActivity

    /**
     * This is not kept in saved state, so after recreation it is null until the host sets it
     * again, and a pick then only closes the dialog.
     */
    var listener: VersionChangeCallBackListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must be a PlayerBaseActivity, or this cast throws ClassCastException.
        mActivity = activity as PlayerBaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_sj_audio_version, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state wins over arguments, and both keys are required: a missing entry makes the
        // !! throw NullPointerException.
        data = if (savedInstanceState != null) {
            savedInstanceState.getParcelableArrayList<SjAudioVersionListVO>("versionData")!!
        } else {
            arguments?.getParcelableArrayList<SjAudioVersionListVO>("versionData")!!
        }
        mainVersion = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<SjAudioVersionListVO>("mainVersion")!!
        } else {
            arguments?.getParcelable<SjAudioVersionListVO>("mainVersion")!!
        }
        initView(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writing both values here is what keeps the savedInstanceState branches in onViewCreated
        // from failing after recreation.
        outState.putParcelable("mainVersion", mainVersion)
        outState.putParcelableArrayList("versionData", data)
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        val mAdapter = SjAudioVersionAdapter(mActivity)
        mAdapter.listener = object : SjAudioVersionAdapter.VersionSelectCallBackListener {
            override fun select(vo: SjAudioVersionListVO) {
                // The dialog is dismissed before the check, so choosing the version that is
                // already main closes it without a callback.
                dismiss()
                if (vo.versionId != mainVersion.versionId) {
                    listener?.change(vo)
                }
            }
        }
        mAdapter.data = data
        // The adapter receives the main version as well as the list, separately from the selection
        // callback.
        mAdapter.mainVersion = mainVersion
        recyclerView.adapter = mAdapter

        btnClose = view.findViewById(R.id.btn_close)
        btnClose.setOnClickListener { dismiss() }
    }

    /**
     * The window settings are made before super.onStart() shows the dialog: no animation, full
     * width, content height, pinned to the bottom.
     */
    override fun onStart() {
        //这里做窗口适配
        dialog?.window?.setWindowAnimations(R.style.NoAnimationDialog)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onStart()
    }

    interface VersionChangeCallBackListener {
        fun change(vo: SjAudioVersionListVO)
    }

}
