/*
 * Shows a full-width dialog at the bottom of the screen where the user enters feedback about the
 * text and sends it with the title through ContentFeedbackViewModel. onViewCreated restores the
 * title, then initView connects the close and send buttons and observes feedbackResult. Send trims
 * the input, rejects blank text with a toast and otherwise starts the request. When the result is
 * SUCCESS, the observer hides the host's progress dialog, shows a toast and closes the dialog; any
 * other non-loading status only hides the progress dialog.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.IdeaListVO
import com.zentaro.shengjing.ui.home.model.ContentFeedbackViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContentFeedbackDialog : Hilt_ContentFeedbackDialog(), View.OnClickListener {
    private var title: String? = null
    private lateinit var tvTitle: TextView
    private lateinit var ivClose: ImageView
    private lateinit var etContent: EditText
    private lateinit var btnSend: Button
    private lateinit var mActivity: BaseActivity

    private val contentFeedbackViewModel: ContentFeedbackViewModel by viewModels()
    var listener: SendStudyIdeaCallBackListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a BaseActivity, because the toasts and the progress dialog are shown
        // through it.
        mActivity = activity as BaseActivity? ?: throw NullPointerException("null cannot be cast to non-null type com.zentaro.base.BaseActivity")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_content_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes precedence over the arguments, and title stays null when neither one
        // holds it.
        title = if (savedInstanceState != null) {
            savedInstanceState.getString("title")
        } else {
            arguments?.getString("title")
        }
        initView(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        etContent = view.findViewById(R.id.et_content)
        btnSend = view.findViewById(R.id.btn_send)
        btnSend.setOnClickListener(this)
        etContent.hint = "为了更快速的修复问题，麻烦您尽可能的注明错误经文的位置"
        // Updates are bound to viewLifecycleOwner, so a result that arrives after the view is
        // destroyed is not handled here.
        contentFeedbackViewModel.feedbackResult.observe(viewLifecycleOwner) {
            Log.d("aaa", "发表信息回调=====$it")
            when (it.status) {
                Status.LOADING -> mActivity.showProgressDialog()
                Status.SUCCESS -> {
                    mActivity.removeProgressDialog()
                    mActivity.showToast("提交成功")
                    // The dialog closes only on SUCCESS, so after any other result the typed text
                    // remains and the user can send it again.
                    dismiss()
                }
                else -> mActivity.removeProgressDialog()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.btn_send -> {
                // Trimming makes input that is only whitespace count as empty, e.g. "   " becomes
                // "" and shows the prompt toast.
                val content = etContent.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    mActivity.showToast("请输入内容")
                    return
                }
                // The title may be null at this point and is passed through unchanged.
                contentFeedbackViewModel.sjContentFeedback(title, content)
            }
        }
    }

    /**
     * The size and gravity are applied in onStart because the dialog's window exists by then.
     */
    override fun onStart() {
        super.onStart()
        //设置宽度为屏宽、靠近屏幕底部。
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    interface SendStudyIdeaCallBackListener {
        fun callBack(vo: IdeaListVO)
    }
}
