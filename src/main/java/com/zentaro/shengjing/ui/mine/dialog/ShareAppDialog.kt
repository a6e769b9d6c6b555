/*
 * A dialog that shares a fixed web page to WeChat chat, WeChat Moments or QQ through the Umeng
 * share SDK. Each share button shows the host activity's progress dialog, builds a link card,
 * starts the share with `shareListener`, and dismisses itself right away. The listener hides the
 * progress dialog when the share starts and shows a toast on error. `mActivity` is assigned in
 * `onActivityCreated`, and the click handlers rely on it.
 */
package com.zentaro.shengjing.ui.mine.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShareAppDialog : Hilt_ShareAppDialog(), View.OnClickListener {

    /**
     * Set by a cast in `onActivityCreated`, so the host must be a `BaseActivity`.
     */
    private lateinit var mActivity:BaseActivity
    private lateinit var ivClose: ImageView
    private lateinit var tvWx: TextView
    private lateinit var tvCircle: TextView
    private lateinit var tvQQ: TextView


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mActivity = activity as BaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_share_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }




    /**
     * All four views share this fragment's `onClick`, which branches on the view id.
     */
    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        tvWx = view.findViewById(R.id.tv_wx)
        tvWx.setOnClickListener(this)
        tvCircle = view.findViewById(R.id.tv_circle)
        tvCircle.setOnClickListener(this)
        tvQQ = view.findViewById(R.id.tv_qq)
        tvQQ.setOnClickListener(this)

    }

    /**
     * The window is sized before `super.onStart()`: full width, with the height wrapping the
     * content.
     */
    override fun onStart() {
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        super.onStart()
    }

    /**
     * `v` is never null in practice, since this listener is only attached to the four views above.
     * The `when` has no `else`, so any other id does nothing.
     */
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.iv_close->{
                dismiss()
            }

            // The three share branches differ only in the `SHARE_MEDIA` target. Each one shows
            // progress, builds a `UMWeb` card with a thumbnail, title and description, and then
            // shares it.
            R.id.tv_circle->{
                mActivity.showProgressDialog()
                val thump = UMImage(activity, R.mipmap.share_logo)
                val web = UMWeb("https://app.example/welcome/index.html")
                web.title = "听读圣经"//标题
                web.setThumb(thump) //缩略图
                web.description = "一款弟兄姊妹都在使用的读经、听经APP"//描述

                ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share()
                // The dialog closes as soon as `share()` returns. Later callbacks still work
                // because `shareListener` only uses `mActivity`, not this dialog's views.
                dismiss()
            }

            R.id.tv_qq->{
                mActivity.showProgressDialog()
                val thump = UMImage(activity, R.mipmap.share_logo)
                val web = UMWeb("https://app.example/welcome/index.html")
                web.title = "听读圣经"//标题
                web.setThumb(thump) //缩略图
                web.description = "一款弟兄姊妹都在使用的读经、听经APP"//描述

                ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share()
                dismiss()
            }
            R.id.tv_wx->{
                mActivity.showProgressDialog()
                val thump = UMImage(activity, R.mipmap.share_logo)
                val web = UMWeb("https://app.example/welcome/index.html")
                web.title = "听读圣经"//标题
                web.setThumb(thump) //缩略图
                web.description = "一款弟兄姊妹都在使用的读经、听经APP"//描述

                ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share()
                dismiss()
            }
        }
    }

    /**
     * Receives the share SDK's callbacks for every target. `onStart` removes the progress dialog,
     * so if it never fires, the dialog stays up; `onResult` and `onCancel` do nothing.
     */
    private val shareListener = object : UMShareListener {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        override fun onStart(platform: SHARE_MEDIA) {

            mActivity.removeProgressDialog()
        }

        override fun onResult(platform: SHARE_MEDIA) {}

        // Logs the throwable, then shows the same fixed toast whatever the cause of the error.
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            Log.d("aaa", "分享报错=======$t")
            mActivity.showToast("分享的内容太多啦！")

        }

        override fun onCancel(platform: SHARE_MEDIA) {
        }
    }


}
