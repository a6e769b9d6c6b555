/*
 * Shows a notice text in an @AndroidEntryPoint dialog that the user can close only with its
 * button. The content string comes from the "content" argument on first creation and from the
 * saved state when one exists, onSaveInstanceState writes it back under the same key, and initView
 * then binds it to the text view. Pressing the button stores the current time in whole seconds
 * under "readTime" through UtilSPutil before dismissing.
 */
package com.zentaro.shengjing.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zentaro.shengjing.R
import com.zentaro.util.UtilSPutil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NoticeDialog: Hilt_NoticeDialog() {
    private lateinit var tvDesc: TextView
    private lateinit var tvBtn: TextView

    private var noticeContent: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_notice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(savedInstanceState != null){
            noticeContent = savedInstanceState.getString("content")
        }else{
            noticeContent = arguments?.getString("content")
        }
        initView(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("content", noticeContent)
    }

    private fun initView(view: View){
        tvDesc = view.findViewById(R.id.tv_desc)
        tvDesc.text = noticeContent

        tvBtn = view.findViewById(R.id.tv_btn)
        tvBtn.setOnClickListener {
            // Dividing milliseconds by 1000 drops the sub-second part before the value is narrowed
            // to Int.
            UtilSPutil.getInstance(context).setInt("readTime",
                (System.currentTimeMillis() / 1000).toInt()
            )
            this.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // 屏蔽所有按键，弹窗只能通过按钮关闭
        dialog?.setOnKeyListener { _, _, _ ->
            true
        }

        // Wrapping both dimensions lets the window size itself to the inflated layout.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
