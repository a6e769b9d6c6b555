/*
 * A dialog fragment anchored to the bottom of the screen that collects text and submits it through
 * SendDiscussViewModel as a new post, a reply or a follow-up reply. The mode and ids come from the
 * arguments on first creation and from saved state after recreation. initView runs only after they
 * are read, because the title and labels depend on them. Sending checks the trimmed text and picks
 * a sendDiscuss overload by type. The view model's result then drives the host's progress dialog,
 * the toast, the listener callback and the dismissal.
 */
package com.zentaro.shengjing.ui.gospel.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.DiscussVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.model.SendDiscussViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 发表评论里面的跟帖
 * 参数：
 * 1：Type 1：直接发表 2：回复 3： 跟帖回复
 * 2：Title 标题
 * 3：parentId 评论的ID
 * 4：targetUserId 被回复人ID
 * 5: replyDiscussId 跟帖ID
 */


@AndroidEntryPoint
class SendDiscussDialog : Hilt_SendDiscussDialog(), View.OnClickListener {
    // 设置回调
    var listener: SendDiscussCallBackListener? = null
    private var type = 1 //1 发表 2 回复 3：跟帖
    interface SendDiscussCallBackListener {
        fun callBack(vo: DiscussVO)
    }
    private var title = "发表内容"
    private lateinit var mActivity: BaseActivity
    private var parentId:Int = 0
    private var targetUserId:Int = -1
    private var replyDiscussId: Int = -1
    private val sendDiscussViewModel:SendDiscussViewModel by viewModels()
    private lateinit var tvTitle:TextView
    private lateinit var ivClose:ImageView
    private lateinit var etContent:EditText
    private lateinit var btnSend:Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a BaseActivity, or this cast throws. Toasts and the progress dialog all
        // go through it.
        mActivity = this.activity as BaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_send_discuss, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over the arguments, so a recreated dialog keeps the values written by
        // onSaveInstanceState rather than rereading the arguments.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type")
            title = savedInstanceState.getString("title","发表内容")
            parentId = savedInstanceState.getInt("parentId")
            targetUserId = savedInstanceState.getInt("targetUserId")
            replyDiscussId = savedInstanceState.getInt("replyDiscussId")
        } else {
            // The fallbacks apply only when there is no arguments Bundle at all. A Bundle that
            // lacks a key returns 0 from getInt, so a missing "targetUserId" gives 0, not -1.
            type = arguments?.getInt("type") ?: 1
            title = arguments?.getString("title") ?: "发表内容"
            parentId = arguments?.getInt("parentId") ?: 0
            targetUserId = arguments?.getInt("targetUserId") ?: -1
            replyDiscussId = arguments?.getInt("replyDiscussId") ?: -1
        }

        initView(view)
    }

    /**
     * These keys must match the ones read back in onViewCreated, or restored dialogs silently get
     * 0 or the default title.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
        outState.putString("title",title)
        outState.putInt("parentId",parentId)
        outState.putInt("targetUserId",targetUserId)
        outState.putInt("replyDiscussId",replyDiscussId)
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvTitle.text = title
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        etContent = view.findViewById(R.id.et_content)
        btnSend = view.findViewById(R.id.btn_send)
        btnSend.setOnClickListener(this)
        // Only type 1 gets the post wording; types 2, 3 or anything else all show the reply
        // wording.
        if (type == 1) {
            btnSend.text = "发表"
            etContent.hint = "请输入发表的内容"
        } else {
            btnSend.text = "回复"
            etContent.hint = "请输入回复的内容"
        }
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so a
        // late result cannot touch a dismissed dialog.
        sendDiscussViewModel.sendDiscussResult.observe(viewLifecycleOwner) {
            Log.d("aaa","发表信息回调=====$it")
            when(it.status) {
                Status.LOADING -> {
                    mActivity.showProgressDialog()
                }
                Status.SUCCESS -> {
                    mActivity.removeProgressDialog()
                    if (type == 1) {
                        mActivity.showToast("发表成功")
                    } else {
                        mActivity.showToast("回复成功")
                    }
                    // The listener is notified only when the result carries data, but the dialog
                    // is dismissed on success either way.
                    it.data?.let {
                        listener?.callBack(it)
                    }
                    dismiss()
                }
                else -> {
                    // Any non-loading, non-success status only hides the progress dialog, which
                    // leaves the dialog open with the text intact for another try.
                    mActivity.removeProgressDialog()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 关闭
            R.id.iv_close -> dismiss()
            // 发表、回复
            R.id.btn_send -> {
                // Trimming first means input like "   " counts as empty and is rejected with a
                // toast.
                val discuss = etContent.text.toString().trim()
                if (TextUtils.isEmpty(discuss)) {
                    mActivity.showToast("请输入内容")
                    return
                }
                // Each type calls a different overload: 1 sends only user and text, 2 adds
                // parentId, and 3 also adds targetUserId and replyDiscussId. Any other type sends
                // nothing.
                when (type) {
                    //发表
                    1 ->  sendDiscussViewModel.sendDiscuss(UserManager.getUserId(mActivity),discuss)
                    // 回复
                    2 ->  sendDiscussViewModel.sendDiscuss(UserManager.getUserId(mActivity),discuss,parentId)
                    // 跟帖
                    3 ->  sendDiscussViewModel.sendDiscuss(UserManager.getUserId(mActivity),discuss,parentId,targetUserId,replyDiscussId)
                }
            }


            else -> {}
        }
    }

    /**
     * The window exists by onStart, so the full-width, wrap-height bottom layout is applied here
     * rather than in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
