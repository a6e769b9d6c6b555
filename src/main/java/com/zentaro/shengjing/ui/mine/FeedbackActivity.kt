/*
 * Collects a feedback text and an optional contact, then sends both with the current user id
 * through FeedBackViewModel. The click handler starts the request, and an observer on the view
 * model's feedbackResult drives the screen. While loading, a progress dialog is shown. On success
 * the screen shows a toast and closes. On failure it shows a toast and stays open, so the user can
 * submit again.
 */
package com.zentaro.shengjing.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.mine.model.FeedBackViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * @ClassName: FeedbackActivity
 * @Package: com.zentaro.shengjing.ui.mine
 * @Description: 意见反馈
 */
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {

    /**
     * The viewModels delegate scopes this to the activity, so feedbackResult and any request in
     * flight survive configuration changes.
     */
    private val feedBackViewModel by viewModels<FeedBackViewModel>()

    private lateinit var etContact : EditText
    private lateinit var etContent : EditText
    private lateinit var btnSubmit : Button

    override fun setTitle(): String {
        return "意见反馈"
    }

    override fun showActionBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
    }

    override fun initView() {
        etContent = findViewById(R.id.et_content)
        etContact = findViewById(R.id.et_contact)
        btnSubmit = findViewById(R.id.btn_submit)
        btnSubmit.setOnClickListener {
            // Content is trimmed before the check, so input of only spaces counts as empty and
            // nothing is sent. The contact is not checked and may be an empty string.
            val content = etContent.text.toString().trim()
            if (TextUtils.isEmpty(content)){
                showToast("请输入反馈内容")
                return@setOnClickListener
            }
            val contact = etContact.text.toString().trim()
            feedBackViewModel.feedback(content,contact,UserManager.getUserId(this))
        }

        // The observer is tied to this activity's lifecycle. FAIL and ERROR get the same message,
        // and both text fields keep their contents. Any other status is ignored.
        feedBackViewModel.feedbackResult.observe(this,{
            when(it.status){
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    showToast("提交成功")
                    finish()
                }
                Status.FAIL,Status.ERROR -> {
                    removeProgressDialog()
                    showToast("提交失败，请重新提交")
                }
                else -> {}
            }
        })
    }

    override fun getIntentData(bundle: Bundle?) {

    }

    override fun initData() {

    }
}
