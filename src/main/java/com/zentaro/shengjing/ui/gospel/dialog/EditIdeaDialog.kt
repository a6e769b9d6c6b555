/*
 * A bottom-anchored dialog for editing an existing IdeaListVO entry: it takes the entry from its
 * arguments, or from saved state after recreation, and pre-fills the text field and the switch
 * from it. On send it passes the entry id, the current user id, a type code and the trimmed text
 * to EditStudyIdeaViewModel. The view model's editStudyIdeaResult drives the host activity's
 * progress dialog and toast. On success the returned entry goes to listener and the dialog closes.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.api.Status
import com.zentaro.shengjing.bean.vo.IdeaListVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.model.EditStudyIdeaViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditIdeaDialog : Hilt_EditIdeaDialog(), View.OnClickListener {

    /**
     * Receives the updated entry after a successful edit.
     */
    interface EditStudyIdeaCallBackListener {
        fun callBack(vo: IdeaListVO)
    }

    private val editStudyIdeaViewModel: EditStudyIdeaViewModel by viewModels()
    private lateinit var mActivity: BaseActivity
    /**
     * Set by the caller; while it is null the updated entry is not delivered anywhere.
     */
    var listener: EditStudyIdeaCallBackListener? = null

    private lateinit var tvTitle: TextView
    private lateinit var ivClose: ImageView
    private lateinit var etContent: EditText
    private lateinit var btnSend: Button
    private lateinit var switchType: Switch

    /**
     * Entry being edited; when it is null there is no id to send, so pressing send shows an error
     * and closes the dialog.
     */
    private var vo: IdeaListVO? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not a BaseActivity, and every progress and toast
        // call below goes through it.
        mActivity = activity as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_edit_idea, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state takes precedence over arguments, so a recreated dialog keeps the same entry.
        // It is read before initView so that the pre-fill sees it.
        vo = if (savedInstanceState != null) savedInstanceState.getParcelable("vo") else arguments?.getParcelable("vo")
        initView(view)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onViewCreated restores from.
        outState.putParcelable("vo", vo)
    }

    override fun onStart() {
        super.onStart()
        //设置弹窗位置
        dialog?.window?.setGravity(Gravity.BOTTOM)
        //设置弹窗宽高
        dialog?.window?.setLayout(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        etContent = view.findViewById(R.id.et_content)
        btnSend = view.findViewById(R.id.btn_send)
        btnSend.setOnClickListener(this)
        etContent.hint = "请输入学习圣经的感悟"
        switchType = view.findViewById(R.id.switch_type)
        vo?.let {
            etContent.setText(it.content, TextView.BufferType.EDITABLE)
            // Only type 1 turns the switch on; any other stored type leaves it off.
            switchType.isChecked = it.type == 1
        }

        // Observing with viewLifecycleOwner removes the observer when this view is destroyed.
        editStudyIdeaViewModel.editStudyIdeaResult.observe(viewLifecycleOwner) {
            Log.d("aaa", "发表信息回调=====$it")
            when (it.status) {
                Status.LOADING -> mActivity.showProgressDialog()
                Status.SUCCESS -> {
                    mActivity.removeProgressDialog()
                    mActivity.showToast("修改成功")
                    // A success that carries no data still closes the dialog, but the listener is
                    // skipped.
                    it.data?.let {
                        listener?.callBack(it)
                    }
                    dismiss();
                }
                else -> mActivity.removeProgressDialog()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismiss()
            R.id.btn_send -> {
                // Because of the trim, input that is only whitespace counts as empty.
                val content = etContent.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    mActivity.showToast("请输入内容")
                    return
                }
                if (vo == null) {
                    mActivity.showToast("数据有误")
                    dismiss()
                    return
                }
                // Turns the switch back into the stored codes, 1 when checked and 2 when not,
                // which matches the pre-fill in initView.
                val type = if (switchType.isChecked) 1 else 2
                Log.d("aaa", "是否公开：$type")
                val id = vo!!.id
                editStudyIdeaViewModel.editStudyIdea(
                    id,
                    UserManager.getUserId(mActivity),
                    type,
                    content
                )
            }
        }
    }
}
