/*
 * Shows an annotation's title and content in a dialog and shares that content as an image to
 * WeChat, WeChat Moments or QQ through the Umeng share SDK. The caller sets data,
 * onSaveInstanceState stores it as two strings, onCreate rebuilds it, and initView copies it into
 * the text views. Each share button checks that the client app is installed and shows the host
 * activity's progress dialog. It then draws llContent onto a new bitmap, starts a ShareAction with
 * shareListener and dismisses the dialog. shareListener removes the progress dialog when sharing
 * starts, and onActivityResult passes results on to UMShareAPI.
 */
package com.zentaro.shengjing.ui.home.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.AnnotationVO
import dagger.hilt.android.AndroidEntryPoint

/**
 * 描述     : 分享批注内容的弹窗
 */
@AndroidEntryPoint
class ShareAnnotationDialog : Hilt_ShareAnnotationDialog(), View.OnClickListener {

    /**
     * Must be assigned before the view is created, because initView reads its title and content,
     * and an unset lateinit property throws. A recreated dialog takes it from its saved state.
     */
    lateinit var data: AnnotationVO

    private lateinit var ivClose: ImageView

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    private lateinit var llContent: LinearLayout
    private lateinit var tvWx: TextView
    private lateinit var tvCircle: TextView
    private lateinit var tvQQ: TextView


    /**
     * Set in onCreate by casting the host activity, so a host that is not a BaseActivity throws
     * ClassCastException there. Later used for toasts, the progress dialog and UMShareAPI lookups.
     */
    private lateinit var mActivity: BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as BaseActivity
        savedInstanceState?.let {
            // Runs only on recreation. If either key is absent or was saved as null, the !! throws
            // instead of leaving data unset.
            data = AnnotationVO(it.getString("title")!!, it.getString("content")!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reads data, so saving state before data was assigned throws
        // UninitializedPropertyAccessException.
        outState.putString("title", data.title)
        outState.putString("content", data.content)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_share_annotation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)
        tvWx = view.findViewById(R.id.tv_wx)
        tvWx.setOnClickListener(this)
        tvCircle = view.findViewById(R.id.tv_circle)
        tvCircle.setOnClickListener(this)
        tvQQ = view.findViewById(R.id.tv_qq)
        tvQQ.setOnClickListener(this)
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        llContent = view.findViewById(R.id.ll_content)
        tvTitle.text = data.title
        tvContent.text = data.content

    }

    override fun onStart() {
        // Makes the dialog window full width and only as tall as its content. If the dialog or its
        // window is null, the call is skipped.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onStart()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_wx -> {
                val umShareAPI: UMShareAPI = UMShareAPI.get(mActivity)
                // When the client is missing, the user sees a toast and the dialog stays open with
                // no progress dialog shown.
                val b1: Boolean = umShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN)
                if (!b1) {
                    mActivity.showToast("请先安装微信客户端！")
                    return
                }
                mActivity.showProgressDialog()
                // The bitmap takes the layout's current size, so the view must already be laid
                // out, because createBitmap throws on a zero width or height. For example, 1080 x
                // 600 at 4 bytes per pixel allocates 2,592,000 bytes.
                val bit: Bitmap = llContent.height.let {
                    Bitmap.createBitmap(
                        llContent.width,
                        it, Bitmap.Config.ARGB_8888
                    )
                }
                // Fills the layout with white before capture so its transparent areas come out
                // white in the image. The visible layout keeps this background afterwards.
                llContent.setBackgroundColor(Color.parseColor("#ffffff"))
                val canvas = Canvas(bit)
                // A clear mask of 0 plus these set flags forces anti-aliasing and bitmap filtering
                // on every paint drawn on this canvas.
                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                // Renders the layout and all its children at their current size into the bitmap.
                llContent.draw(canvas)

                val umImage = UMImage(activity, bit)
                // The thumbnail is the launcher icon, not a scaled copy of the capture.
                umImage.setThumb(UMImage(activity, R.mipmap.ic_launcher))
                // compressStyle is a property set when the dialog is constructed, so it already
                // holds QUALITY when a click arrives, even though it is declared at the end.
                umImage.compressStyle = compressStyle

                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(umImage)//分享内容
                    .setCallback(shareListener)//回调监听器
                    .share()
                // Dismisses right after share() without waiting for the callbacks. The listener
                // then works only through mActivity, not through this dialog's views.
                dismiss()

            }
            // Same steps as the WeChat branch, but checks for the QQ client and shares to QQ.
            R.id.tv_qq -> {
                val umShareAPI: UMShareAPI = UMShareAPI.get(mActivity)
                val b1: Boolean = umShareAPI.isInstall(mActivity, SHARE_MEDIA.QQ)
                if (!b1) {
                    mActivity.showToast("请先安装QQ客户端！")
                    return
                }
                mActivity.showProgressDialog()
                val bit: Bitmap = llContent.height.let {
                    Bitmap.createBitmap(
                        llContent.width,
                        it, Bitmap.Config.ARGB_8888
                    )
                }
                llContent.setBackgroundColor(Color.parseColor("#ffffff"))
                val canvas = Canvas(bit)
                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                llContent.draw(canvas)

                val umImage = UMImage(activity, bit)
                umImage.setThumb(UMImage(activity, R.mipmap.ic_launcher))
                umImage.compressStyle = compressStyle

                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(umImage)//分享内容
                    .setCallback(shareListener)//回调监听器
                    .share()
                dismiss()

            }
            R.id.tv_circle -> {
                val umShareAPI: UMShareAPI = UMShareAPI.get(mActivity)
                // Moments is reached through the WeChat client, so the install check uses WEIXIN
                // while the share targets WEIXIN_CIRCLE.
                val b1: Boolean = umShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN)
                if (!b1) {
                    mActivity.showToast("请先安装微信客户端！")
                    return
                }
                mActivity.showProgressDialog()
                val bit: Bitmap = llContent.height.let {
                    Bitmap.createBitmap(
                        llContent.width,
                        it, Bitmap.Config.ARGB_8888
                    )
                }
                llContent.setBackgroundColor(Color.parseColor("#ffffff"))
                val canvas = Canvas(bit)
                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                llContent.draw(canvas)

                val umImage = UMImage(activity, bit)
                umImage.setThumb(UMImage(activity, R.mipmap.ic_launcher))
                umImage.compressStyle = compressStyle

                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(umImage)//分享内容
                    .setCallback(shareListener)//回调监听器
                    .share()
                dismiss()
            }
        }
    }

    /**
     * Hands activity results to the Umeng SDK so it can complete a share flow it started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Closes the progress dialog opened in onClick as soon as sharing begins. Success and cancel
     * take no further action.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        override fun onStart(platform: SHARE_MEDIA) {
            mActivity.removeProgressDialog()
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        override fun onResult(platform: SHARE_MEDIA) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            // Logs the throwable and shows the same toast for every error, whatever the cause.
            Log.d("aaa", "分享报错=======$t")
            mActivity.showToast("分享的内容太多啦！")
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        override fun onCancel(platform: SHARE_MEDIA) {
        }
    }
    /**
     * Image compression mode applied to every captured image before sharing.
     */
    private val compressStyle = UMImage.CompressStyle.QUALITY

}
