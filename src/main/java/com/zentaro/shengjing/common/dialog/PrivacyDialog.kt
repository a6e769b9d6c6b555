/*
 * Presents the privacy and user agreement prompt as a DialogFragment that ignores all keys and
 * outside touches. Agreeing stores true under "privacy_tip_show" through UtilSPutil and dismisses,
 * while cancelling finishes the host activity. The description turns the bracketed agreement title
 * into a clickable span that opens ArticleWebActivity with an ArticleListVO bundled under "vo",
 * navigating through the BaseActivity captured in onCreate.
 */
package com.zentaro.shengjing.common.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ArticleListVO
import com.zentaro.shengjing.ui.gospel.ArticleWebActivity
import com.zentaro.util.UtilSPutil

class PrivacyDialog: DialogFragment() {
    private lateinit var mActivity: BaseActivity

    private lateinit var tvDesc: TextView
    private lateinit var tvBtn: TextView
    private lateinit var tvCancel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast requires the host to be a BaseActivity; the link click later uses it to start
        // the web page activity.
        mActivity = activity as BaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
    }

    private fun initView(view: View){
        tvBtn = view.findViewById(R.id.tv_btn)
        tvBtn.text = "我同意"
        tvBtn.setOnClickListener {
            UtilSPutil.getInstance(activity).setBoolean("privacy_tip_show", true)
            this.dismiss()
        }
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            activity?.finish()
        }

        tvDesc = view.findViewById(R.id.tv_desc)

        val text = "感谢您使用听读圣经APP。根据我国相关监管要求及网络信息安全相关法律法规的要求，我们制定了隐私政策和用户协议，" +
                "对使用过程中可能出现的个人信息收集、使用、共享和保护等情况进行说明。" +
                "为了您更好地了解并使用相关服务，请在使用前认真阅读完整版《隐私政策和用户协议》" +
                "\n\n我们将全力保护您的个人信息。为您提供更好的服务！"

        val start = text.indexOf("《隐私政策和用户协议》")

        val spanableInfo = SpannableStringBuilder(text)
        val clickableSpan = object : ClickableSpan(){
            override fun onClick(widget: View) {
                val bundle = Bundle()
                val articleVO = ArticleListVO(0, "隐私政策", "", "", "https://app.example/private.html", "", 3, 0)
                bundle.putParcelable("vo", articleVO)
                mActivity.intent(ArticleWebActivity::class.java, bundle)
            }

            // Draws the link in the accent colour with an underline instead of the default link
            // style.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#ff6145")
                ds.isUnderlineText = true
            }
        }
        // The end offset start + 11 equals the length of the bracketed title, counting both
        // brackets, so the whole title and nothing after it is clickable.
        spanableInfo.setSpan(clickableSpan, start, start + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight hides the selection background that would otherwise appear while
        // the link is pressed.
        tvDesc.highlightColor = Color.TRANSPARENT
        tvDesc.text = spanableInfo
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span does
        // not respond to clicks.
        tvDesc.movementMethod = LinkMovementMethod.getInstance()


    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // 屏蔽所有按键，弹窗只能通过按钮关闭
        dialog?.setOnKeyListener { _, _, _ ->
            true
        }

        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
