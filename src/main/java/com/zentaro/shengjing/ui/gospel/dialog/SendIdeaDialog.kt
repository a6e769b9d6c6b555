/*
 * Shows a bottom-anchored dialog where the user types a study note and picks public or private,
 * then asks SendStudyIdeaViewModel to post it for the current user. The view model's
 * sendStudyIdeaResult stream drives the host activity's progress dialog and toasts. On success the
 * returned IdeaListVO is passed to the optional listener and the dialog closes. mActivity is
 * assigned in onCreate, so the host must be a BaseActivity before any observer or click handler
 * runs.
 */
package com.zentaro.shengjing.ui.gospel.dialog

import android.annotation.SuppressLint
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
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.IdeaListVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.model.SendStudyIdeaViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SendIdeaDialog : Hilt_SendIdeaDialog(), View.OnClickListener {


    private lateinit var ivClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var etContent: EditText
    private lateinit var btnSend: Button
    private lateinit var switchType: Switch

    private lateinit var mActivity: BaseActivity
    private val sendStudyIdeaViewModel: SendStudyIdeaViewModel by viewModels()
    var listener:SendStudyIdeaCallBackListener?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the dialog is hosted by any other activity type.
        mActivity = activity as BaseActivity

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_send_idea, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("SetTextI18n")
    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        etContent = view.findViewById(R.id.et_content)
        btnSend = view.findViewById(R.id.btn_send)
        btnSend.setOnClickListener(this)
        etContent.hint="请输入学习圣经的感悟"
        switchType = view.findViewById(R.id.switch_type)

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and a
        // recreated view does not stack extra observers.
        sendStudyIdeaViewModel.sendStudyIdeaResult.observe(viewLifecycleOwner) {
            Log.d("aaa", "发表信息回调=====${it}")
            when (it.status) {
                Status.SUCCESS -> {
                    mActivity.removeProgressDialog()
                    mActivity.showToast("发表成功")
                    // If data is null the listener is skipped, but the dialog still dismisses.
                    it.data?.let { it1 -> listener?.callBack(it1) }
                    dismiss()
                }
                Status.LOADING -> {
                    mActivity.showProgressDialog()
                }
                else -> {
                    // Any status other than SUCCESS or LOADING hides the progress dialog and keeps
                    // the dialog open, so the typed text stays for another attempt.
                    mActivity.removeProgressDialog()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.btn_send -> {
                // Trimming makes whitespace-only input count as empty, so "   " becomes "" and
                // shows the prompt toast instead of sending.
                val content = etContent.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    mActivity.showToast("请输入内容")
                    return
                }
                // 1 = public, 2 = private
                val isPublic = if (switchType.isChecked) {
                    1
                }else{
                    2
                }
                Log.d("aaa", "是否公开："+isPublic)
                // The outcome is not handled here; it arrives through the sendStudyIdeaResult
                // observer registered in initView.
                sendStudyIdeaViewModel.sendStudyIdea(UserManager.getUserId(mActivity), isPublic,content )
            }
        }
    }


    /**
     * The dialog's window exists by this point, so the bottom gravity and the full-width,
     * content-height size set here take effect.
     */
    override fun onStart() {
        super.onStart()
        //调整位置
        dialog?.window?.setGravity(Gravity.BOTTOM)
        //注意加在onStart里
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Called only after a successful post with non-null data, receiving the idea returned by the
     * view model.
     */
    interface SendStudyIdeaCallBackListener{
        fun callBack(vo: IdeaListVO)
    }
}
