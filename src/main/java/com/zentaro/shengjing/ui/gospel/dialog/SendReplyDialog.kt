/*
 * Shows a dialog pinned to the bottom of the screen, at full width, where the signed-in user types
 * a reply and sends it through SendReplyViewModel. The five reply fields come from the fragment
 * arguments on first creation and from the saved state after recreation. onSaveInstanceState
 * writes them back under the same keys. Tapping send trims the text and picks one of three
 * sendReply calls by type. The observer set up in initView then drives the host activity's
 * progress dialog and toast, and on success passes the returned ReplyDiscussVO to listener before
 * closing.
 */
package com.zentaro.shengjing.ui.gospel.dialog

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.ReplyDiscussVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.model.SendReplyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SendReplyDialog : Hilt_SendReplyDialog(), View.OnClickListener {

    /**
     * Set in onCreate by casting the host activity, so the dialog must be shown from a
     * BaseActivity; every progress and toast call goes through it.
     */
    private lateinit var mActivity: BaseActivity
    private var type = 1 // 回复类型(1~4)
    private var title: String = "发表内容" // 标题
    private var parentId: Int = 0 // 一级回复id
    private var targetUserId: Int = -1 // 被回复者id
    private var replyDiscussId: Int = -1 // 被回复内容id

    private val sendReplyViewModel: SendReplyViewModel by viewModels()

    /**
     * Not written to the saved state, so after recreation it is null until the host sets it again,
     * and a successful send is then not forwarded.
     */
    var listener: SendDiscussCallBackListener? = null

    interface SendDiscussCallBackListener {
        fun callBack(vo: ReplyDiscussVO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_send_discuss, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes priority over arguments, so values restored after recreation win; it
        // reads the same keys that onSaveInstanceState writes.
        if (null != savedInstanceState) {
            type = savedInstanceState.getInt("type")
            title = savedInstanceState.getString("title", "发表内容")
            parentId = savedInstanceState.getInt("parentId")
            targetUserId = savedInstanceState.getInt("targetUserId")
            replyDiscussId = savedInstanceState.getInt("replyDiscussId")
        } else {
            // The ?: defaults apply only when arguments is null; with a Bundle present, a missing
            // int key yields 0, so targetUserId becomes 0 rather than -1.
            type = arguments?.getInt("type") ?: 1
            title = arguments?.getString("title") ?: "发表内容"
            parentId = arguments?.getInt("parentId") ?: 0
            targetUserId = arguments?.getInt("targetUserId") ?: -1
            replyDiscussId = arguments?.getInt("replyDiscussId") ?: -1
        }
        initView(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
        outState.putString("title", title)
        outState.putInt("parentId", parentId)
        outState.putInt("targetUserId", targetUserId)
        outState.putInt("replyDiscussId", replyDiscussId)
    }

    private lateinit var tvTitle: TextView
    private lateinit var ivClose: ImageView
    private lateinit var etContent: EditText
    private lateinit var btnSend: Button
    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvTitle.text = title

        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        etContent = view.findViewById(R.id.et_content)
        btnSend = view.findViewById(R.id.btn_send)
        btnSend.setOnClickListener(this)
        btnSend.text = "回复"
        etContent.hint = "请输入回复的内容"

        // Observing with viewLifecycleOwner ties the subscription to the view, so it stops when
        // the view is destroyed.
        sendReplyViewModel.sendReplyResult.observe(viewLifecycleOwner) { resource ->
            Log.d("aaa", "发表信息回调=====$resource")
            when (resource.status) {
                Status.LOADING -> {
                    mActivity.showProgressDialog()
                }
                // The progress dialog is removed before the toast and callback; a null payload
                // still dismisses the dialog, just without calling listener.
                Status.SUCCESS -> {
                    mActivity.removeProgressDialog()
                    mActivity.showToast("发表成功")
                    resource.data?.let {
                        listener?.callBack(it)
                    }
                    dismiss()
                }
                else -> {
                    mActivity.removeProgressDialog()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                this.dismiss()
            }
            R.id.btn_send -> {
                // Trimming first means input made only of whitespace counts as empty and is
                // rejected with a toast.
                val content = etContent.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    mActivity.showToast("请输入内容")
                    return
                }
                // Type 1 sends only the user id and content, type 2 adds parentId, and types 3 and
                // 4 pass the type plus all three ids; any other type sends nothing.
                when (type) {
                    1 -> {
                        sendReplyViewModel.sendReply(UserManager.getUserId(mActivity), content)
                    }
                    2 -> {
                        sendReplyViewModel.sendReply(
                            UserManager.getUserId(mActivity),
                            content,
                            parentId
                        )
                    }
                    3, 4 -> {
                        sendReplyViewModel.sendReply(
                            type,
                            UserManager.getUserId(mActivity),
                            content,
                            parentId,
                            targetUserId,
                            replyDiscussId
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on each start, moving the window to the bottom and sizing it to full width with a
     * height that wraps its content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
        }
        dialog?.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

    }

}
