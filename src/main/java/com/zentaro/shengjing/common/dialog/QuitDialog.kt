/*
 * Offers three actions to a PlayerBaseActivity host: cancel only dismisses, the backstage option
 * dismisses and finishes the host, and quit also calls the host's stop() before finishing it. The
 * host is cast in onCreate, so the dialog has to be shown from a PlayerBaseActivity. The dismiss
 * and cancel overrides keep the base behaviour and only add debug logs.
 */
package com.zentaro.shengjing.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.zentaro.shengjing.R
import com.zentaro.shengjing.base.PlayerBaseActivity

class QuitDialog : DialogFragment(), View.OnClickListener {


    private lateinit var llTip: LinearLayout
    private lateinit var tvCancel: TextView
    private lateinit var tvBackStage: TextView
    private lateinit var tvQuit: TextView
    private lateinit var mActivity: PlayerBaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as PlayerBaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_quit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        Log.d("aaa","执行了initView")
        llTip = view.findViewById(R.id.ll_tip)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(this)
        tvBackStage = view.findViewById(R.id.tv_backstage)
        tvBackStage.setOnClickListener(this)
        tvQuit = view.findViewById(R.id.tv_quit)
        tvQuit.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full screen width while keeping its height to the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun dismiss() {
        super.dismiss()
        Log.d("aaa","执行dismiss")
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Log.d("aaa","执行onCancel")
    }


    override fun onClick(v: View?) {
        // The non-null assertion relies on the click listener receiving the view it was registered
        // on; only the three views wired in initView reach this branch.
        when (v!!.id) {
            R.id.tv_cancel -> {
                this.dismiss()
            }
            R.id.tv_backstage -> {
                this.dismiss()
                mActivity.finish()
            }
            R.id.tv_quit -> {
                this.dismiss()
                // Unlike the backstage branch, this one calls stop() on the host before finishing
                // it.
                mActivity.stop()
                mActivity.finish()
            }
        }
    }

    interface QuitDialogDismissCallBackListener {
        fun callBack()
    }
}
