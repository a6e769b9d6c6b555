/*
 * Shows one daily gospel verse in a dialog and shares it to WeChat chat, WeChat Moments or QQ,
 * either as a picture of the content area or as plain text. The caller sets data before showing
 * the dialog, and onSaveInstanceState and onCreate carry it across recreation. initView binds
 * every view and fills the title and body from data. Each share button checks that the target app
 * is installed, shows the host's progress dialog, starts a share action and dismisses the dialog.
 * The shared listener hides the progress dialog once sharing starts.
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
import androidx.fragment.app.DialogFragment
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.result.EveryDayGospelResult
import dagger.hilt.android.AndroidEntryPoint

/**
 * 说明：每日福音章节分享对话框
 */
@AndroidEntryPoint
class ShareEveryDayGospelDialog : Hilt_ShareEveryDayGospelDialog(), View.OnClickListener {
    /**
     * Must be assigned before the dialog is shown, because initView reads it as soon as the view
     * exists; an unset value throws UninitializedPropertyAccessException. A recreated dialog takes
     * it from its saved state.
     */
    lateinit var data: EveryDayGospelResult
    /**
     * The host activity, cast in onCreate; a host that is not a BaseActivity throws
     * ClassCastException there.
     */
    private lateinit var mActivity: BaseActivity
    private lateinit var tvGospelTitle: TextView
    private lateinit var tvGospel: TextView
    private lateinit var tvWx: TextView
    private lateinit var tvCircle: TextView
    private lateinit var tvQQ: TextView
    private lateinit var tvText: TextView
    private lateinit var ivClose: ImageView
    /**
     * The container drawn into the shared picture, so whatever it holds is what the image shows.
     */
    private lateinit var llContent: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as BaseActivity
        // The bundle is non-null only when the dialog is being recreated. The !! calls throw if a
        // saved string is missing, so these keys must match the ones written in
        // onSaveInstanceState.
        savedInstanceState?.let {
            data = EveryDayGospelResult(
                it.getString("content")!!, it.getInt("position"),
                it.getString("chapterTitle")!!, it.getString("bookTitle")!!
            )
        }
    }

    /**
     * Writes the four fields of data under the keys onCreate reads back. It throws if data was
     * never assigned.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("content", data.content)
        outState.putInt("position", data.position)
        outState.putString("chapterTitle", data.chapterTitle)
        outState.putString("bookTitle", data.bookTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_share_every_day_gospel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        tvGospelTitle = view.findViewById(R.id.tv_gospel_title)
        tvGospel = view.findViewById(R.id.tv_gospel)

        tvWx = view.findViewById(R.id.tv_wx)
        tvWx.setOnClickListener(this)
        tvCircle = view.findViewById(R.id.tv_circle)
        tvCircle.setOnClickListener(this)
        tvQQ = view.findViewById(R.id.tv_qq)
        tvQQ.setOnClickListener(this)
        ivClose = view.findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        tvText = view.findViewById(R.id.tv_text)
        tvText.setOnClickListener(this)
        llContent = view.findViewById(R.id.ll_content)

        // The title reads as book, chapter and verse; for example, bookTitle "John", chapterTitle
        // "3" and position 16 give "John 3:16".
        tvGospelTitle.text =
            data.bookTitle + " " + data.chapterTitle + ":" + data.position
        tvGospel.text = data.content
    }

    override fun onStart() {
        // Makes the dialog window span the full screen width while its height follows the content.
        // This runs before super.onStart.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        super.onStart()
    }

    /**
     * Routes clicks from the close icon and the four share buttons. The three image branches share
     * one recipe and differ only in the installed-app check and the target platform.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_close -> {
                dismiss()
            }

            R.id.tv_wx -> { //微信分享图片
                // Checks for the WeChat app before any work is done. If it is missing, a toast is
                // shown and the dialog stays open.
                val isWxinInstall = UMShareAPI.get(mActivity)
                    .isInstall(mActivity, SHARE_MEDIA.WEIXIN)
                if (!isWxinInstall) {
                    mActivity.showToast("请先安装微信客户端！")
                    return
                }
                // This progress dialog is removed in shareListener.onStart.
                mActivity.showProgressDialog()
                val height = llContent.height
                // The bitmap has the content area's current on-screen size. If the layout has not
                // measured it yet, a width or height of 0 makes createBitmap throw
                // IllegalArgumentException.
                val bitmap =
                    Bitmap.createBitmap(llContent.width, height, Bitmap.Config.ARGB_8888)
                // The white background is set before drawing so the picture has an opaque
                // background instead of transparent pixels. It also stays on the visible view.
                llContent.setBackgroundColor(Color.parseColor("#ffffff"))
                //利用bitmap生成画布
                val canvas = Canvas(bitmap)
                //把view中的内容绘制在画布上
                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                llContent.draw(canvas)
                //分享图片
                val image = UMImage(activity, bitmap)//bitmap文件
                // Attaches the launcher icon as the thumbnail that goes with the full picture.
                image.setThumb(UMImage(activity, R.mipmap.ic_launcher))
                image.compressStyle = UMImage.CompressStyle.QUALITY

                ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(shareListener)
                        .share()
                // Dismissing right after share() means the listener later works only through
                // mActivity, not through this dialog's views.
                dismiss()
            }
            R.id.tv_circle -> { //微信朋友圈分享图片
                // Moments are part of WeChat, so this branch checks for the WEIXIN app even though
                // it shares to WEIXIN_CIRCLE.
                val isWxinInstall = UMShareAPI.get(mActivity)
                    .isInstall(mActivity, SHARE_MEDIA.WEIXIN)
                if (!isWxinInstall) {
                    mActivity.showToast("请先安装微信客户端！")
                    return
                }
                mActivity.showProgressDialog()
                val height = llContent.height
                val bitmap =
                        Bitmap.createBitmap(llContent.width, height, Bitmap.Config.ARGB_8888)
                llContent.setBackgroundColor(Color.parseColor("#ffffff"))
                //利用bitmap生成画布
                val canvas = Canvas(bitmap)
                //把view中的内容绘制在画布上
                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                llContent.draw(canvas)
                //分享图片
                val image = UMImage(activity, bitmap)//bitmap文件
                image.setThumb(UMImage(activity, R.mipmap.ic_launcher))
                image.compressStyle = UMImage.CompressStyle.QUALITY

                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share()
                dismiss()
            }
            R.id.tv_qq -> { //QQ分享图片
                // QQ sharing needs the QQ app, so this branch checks for it instead of WeChat.
                val isQQInstall = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.QQ)
                if (!isQQInstall) {
                    mActivity.showToast("请先安装QQ客户端！")
                    return
                }
                mActivity.showProgressDialog()
                val height = llContent.height
                val bitmap =
                    Bitmap.createBitmap(llContent.width, height, Bitmap.Config.ARGB_8888)
                llContent.setBackgroundColor(Color.parseColor("#ffffff"))
                //利用bitmap生成画布
                val canvas = Canvas(bitmap)
                //把view中的内容绘制在画布上
                canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                llContent.draw(canvas)
                //分享图片
                val image = UMImage(activity, bitmap)//bitmap文件
                image.setThumb(UMImage(activity, R.mipmap.ic_launcher))
                image.compressStyle = UMImage.CompressStyle.QUALITY

                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(image)
                    .setCallback(shareListener)
                    .share()
                dismiss()
            }
            R.id.tv_text -> { //文字分享
                val isWxinInstall = UMShareAPI.get(mActivity)
                    .isInstall(mActivity, SHARE_MEDIA.WEIXIN)
                if (!isWxinInstall) {
                    mActivity.showToast("请先安装微信客户端！")
                    return
                }
                mActivity.showProgressDialog()
                // Builds a text message with a heading line, a blank line, the same title format
                // as the dialog and the verse text, then closes with a blank line and a fixed app
                // line.
                val msg = buildString {
                    append("每日福音\n\n")
                    append(data.bookTitle + " " + data.chapterTitle + ":" + data.position)
                    append("\n")
                    append(data.content + "\n\n")
                    append("弟兄姊妹都在使用的读经APP-听读圣经")
                }

                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN).withText(msg)
                    .setCallback(shareListener)
                    .share()
                dismiss()
            }
        }
    }

    /**
     * All four share actions use this one listener. Only onStart and onError act; a finished or
     * cancelled share does nothing here.
     */
    private val shareListener = object : UMShareListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            // Hides the progress dialog shown in onClick once the platform share starts.
            mActivity.removeProgressDialog()
        }
        override fun onResult(p0: SHARE_MEDIA?) {}
        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            Log.d("aaa", "分享报错=======" + p1)
            // Every share error shows the same toast, whatever Throwable was received; the error
            // itself is only logged.
            mActivity.showToast("分享的内容太多啦！")
        }
        override fun onCancel(p0: SHARE_MEDIA?) {}
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result from the target app back to the share SDK.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data)
    }
}
