/*
 * Shows a list of selected verses with a book title and lets the user share them to WeChat chat,
 * WeChat Moments or QQ as a rendered image, or to WeChat as plain text. The caller sets data and
 * bookTitle before the dialog is shown, and both survive recreation through the saved-instance
 * bundle. When the view is created, initView sorts data once, sets up the adapter and wires every
 * button to onClick. Each image branch paints the scroll view's content into a bitmap, writes it
 * to a file and passes that file to a ShareAction. Every branch shares one listener, which removes
 * the progress dialog that onClick shows.
 */
package com.zentaro.shengjing.ui.home.dialog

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
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.zentaro.base.BaseActivity
import com.zentaro.shengjing.R
import com.zentaro.shengjing.db.bean.ContentVO
import com.zentaro.shengjing.ui.home.adapter.ShareContentAdapter
import com.zentaro.util.UtilBitmap
import com.zentaro.util.UtilSPutil

import dagger.hilt.android.AndroidEntryPoint

/**
 * The class is also the click listener for all five buttons, so every tap goes through the single
 * onClick dispatch.
 */
@AndroidEntryPoint
class ShareContentDialog : Hilt_ShareContentDialog(), View.OnClickListener {

    /**
     * Must be assigned, and hold at least one item, before the view is created. initView reads
     * data[0] and would throw on an empty list. A recreated dialog takes it from its saved state.
     */
    lateinit var data: List<ContentVO>

    private lateinit var scrollView: NestedScrollView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvWx: TextView
    private lateinit var tvCircle: TextView
    private lateinit var ivClose: ImageView
    private lateinit var tvText: TextView
    private lateinit var tvQQ: TextView
    /**
     * Set in onCreate by casting the host activity, so a host that is not a BaseActivity throws
     * there. It is used for toasts, the progress dialog and the install checks.
     */
    private lateinit var mActivity: BaseActivity
    /**
     * Shown in the header and used as the first line of the text share.
     */
    var bookTitle: String? = null
    private lateinit var tvBookTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as BaseActivity
        // The bundle is only non-null on recreation, so a first creation relies on the caller
        // having assigned data.
        savedInstanceState?.let {
            // Unchecked cast of what onSaveInstanceState stored, an ArrayList of ContentVO.
            data = it.getSerializable("data") as List<ContentVO>
            bookTitle = it.getString("bookTitle")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList because putSerializable takes a Serializable value. Writing the
        // bundle also needs each ContentVO to be serializable.
        outState.putSerializable("data", ArrayList(data))
        outState.putString("bookTitle", bookTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_share_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        scrollView = view.findViewById(R.id.scroll_view)
        recyclerView = view.findViewById(R.id.recycler_view)
        // Hands scroll gestures to the enclosing NestedScrollView instead of the list.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = ShareContentAdapter()
        // Falls back to 21 when no fontSize has been stored.
        adapter.fontSize = UtilSPutil.getInstance(activity).getInt("fontSize", 21)
        //将经节按位置排序，位置相同时按版本排序
        data = data.sortedWith { vo1, vo2 ->
            (if (vo1.contentPosition==vo2.contentPosition){
                // Worked example: two items at position 3 with versions 2 and 1 give 2-1=1, so
                // version 1 comes first. Positions 5 and 3 give 5-3=2, so position 3 comes first.
                vo1.versionId
            }else{
                vo1.contentPosition
            })-(if (vo1.contentPosition==vo2.contentPosition){
                vo2.versionId
            }else{
                vo2.contentPosition
            })
        }
        // data is reassigned in sorted order, so the adapter and the text share in onClick both
        // see the same order.
        adapter.data = data
        //主版本，取排序后第一条的版本
        var versionId = data[0].versionId
        // The main version is the versionId of the first item after sorting, which is the lowest
        // version at the lowest position.
        adapter.mainVersion = versionId
        //是否有多版本
        var moreVersion = false
        // Stops at the first item whose version differs from the main one. The flag is false only
        // when every item shares that version.
        for (item in data) {
            if (versionId != item.versionId) {
                moreVersion = true
                break
            }
        }
        adapter.isOtherVersion = moreVersion
        recyclerView.adapter = adapter

        // The three share buttons, the close icon and the text button all report to onClick.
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

        tvBookTitle = view.findViewById(R.id.tv_book_title)
        // A null bookTitle leaves the header empty.
        tvBookTitle.text = bookTitle
    }

    /**
     * Only defers to the superclass.
     */
    override fun onStart() {
        super.onStart()

    }

    /**
     * The three image branches differ only in the install check, the toast text and the target
     * platform.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_wx -> {
                // 预先检查用户是否安装某个App，如微信等。
                var isAppInstall = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)
                // Returning here leaves the dialog open and shows no progress dialog.
                if (!isAppInstall) {
                    mActivity.showToast("请先安装微信客户端！")
                    return
                }
                // This progress dialog is removed only by shareListener.onStart.
                mActivity.showProgressDialog()
                //计算子视图的高度
                var height = 0
                // Sums the heights of the scroll view's direct children, so the image covers the
                // whole content and not just the visible viewport.
                for (i in 0 until scrollView.childCount) {
                    height += scrollView.getChildAt(i).height
                    //修改背景为白色
                    scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"))
                    Log.d("aaa", "i=========" + i)
                }

                //创建和NestedScrollView 等宽，高度为子视图高度的之和的bitmap对象
                val bitmap = Bitmap.createBitmap(
                    scrollView.width,
                    height,
                    Bitmap.Config.RGB_565
                )
                val canvas = Canvas(bitmap)
                // Applies anti-aliasing and bitmap filtering to everything drawn onto this canvas.
                canvas.drawFilter = PaintFlagsDrawFilter(
                    0,
                    Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                )
                //将NestedScrollView中的内容画到画布中，即保存在bitmap中
                scrollView.draw(canvas)

                // The returned path becomes the source of the shared image.
                var pathName =
                    UtilBitmap.compressBmpToFile(mActivity, bitmap)
                val umImage = UMImage(activity, pathName)
                // The launcher icon serves as the preview thumbnail.
                val thumb = UMImage(activity, R.mipmap.ic_launcher)
                umImage.setThumb(thumb)
                umImage.compressStyle = UMImage.CompressStyle.QUALITY

                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(umImage)
                    .setCallback(shareListener)
                    .share()

                // The dialog closes right after share() is called. The later listener callbacks
                // use mActivity, not this dialog's views.
                dismiss()
            }
            R.id.tv_circle -> {
                // 预先检查用户是否安装某个App，如微信等。
                var isAppInstall = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)
                if (!isAppInstall) {
                    mActivity.showToast("请先安装微信客户端！")
                    return
                }
                mActivity.showProgressDialog()
                //计算子视图的高度
                var height = 0
                for (i in 0 until scrollView.childCount) {
                    height += scrollView.getChildAt(i).height
                    //修改背景为白色
                    scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"))
                    Log.d("aaa", "i=========" + i)
                }
                //创建和NestedScrollView 等宽，高度为子视图高度的之和的bitmap对象
                val bitmap = Bitmap.createBitmap(
                    scrollView.width,
                    height,
                    Bitmap.Config.RGB_565
                )
                val canvas = Canvas(bitmap)
                canvas.drawFilter = PaintFlagsDrawFilter(
                    0,
                    Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                )
                //将NestedScrollView中的内容画到画布中，即保存在bitmap中
                scrollView.draw(canvas)

                var pathName =
                    UtilBitmap.compressBmpToFile(mActivity, bitmap)
                val umImage = UMImage(activity, pathName)
                val thumb = UMImage(activity, R.mipmap.ic_launcher)
                umImage.setThumb(thumb)
                umImage.compressStyle = UMImage.CompressStyle.QUALITY

                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(umImage)
                    .setCallback(shareListener)
                    .share()

                dismiss()
            }
            R.id.tv_qq -> {
                // 预先检查用户是否安装某个App，如QQ等。
                var isAppInstall = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.QQ)
                if (!isAppInstall) {
                    mActivity.showToast("请先安装QQ客户端！")
                    return
                }
                mActivity.showProgressDialog()
                //计算子视图的高度
                var height = 0
                for (i in 0 until scrollView.childCount) {
                    height += scrollView.getChildAt(i).height
                    //修改背景为白色
                    scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"))
                    Log.d("aaa", "i=========" + i)
                }
                //创建和NestedScrollView 等宽，高度为子视图高度的之和的bitmap对象
                val bitmap = Bitmap.createBitmap(
                    scrollView.width,
                    height,
                    Bitmap.Config.RGB_565
                )
                val canvas = Canvas(bitmap)
                canvas.drawFilter = PaintFlagsDrawFilter(
                    0,
                    Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
                )
                //将NestedScrollView中的内容画到画布中，即保存在bitmap中
                scrollView.draw(canvas)

                var pathName =
                    UtilBitmap.compressBmpToFile(mActivity, bitmap)
                val umImage = UMImage(activity, pathName)
                val thumb = UMImage(activity, R.mipmap.ic_launcher)
                umImage.setThumb(thumb)
                umImage.compressStyle = UMImage.CompressStyle.QUALITY

                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(umImage)
                    .setCallback(shareListener)
                    .share()

                dismiss()
            }
            // Shares plain text to WeChat chat and draws no bitmap.
            R.id.tv_text -> {
                // 预先检查用户是否安装某个App，如微信等。
                var isAppInstall = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)
                if (!isAppInstall) {
                    mActivity.showToast("请先安装微信客户端！")
                    return
                }
                mActivity.showProgressDialog()
                // The text starts with the book title on its own line.
                var text: String = bookTitle + "\n"
                //组合分享内容
                var versionId = data[0].versionId
                //是否有多版本
                var moreVersion = false
                // Recomputes the same multi-version flag that initView gives the adapter,
                // comparing against the first item's version.
                for (item in data) {
                    if (data[0].versionId != item.versionId) {
                        moreVersion = true
                        break
                    }
                }
                data.forEach {
                    // Only main-version lines start with the verse position, and other versions
                    // get a space. Example with sorted [pos3 v1 "T1", pos3 v2 "T2", pos4 v1 "T1"]:
                    // the lines are "3[T1]…", " [T2]…", "4[T1]…". The brackets appear only because
                    // moreVersion is true.
                    text += if (it.versionId == versionId) {
                        it.contentPosition
                    } else {
                        " "
                    }
                    if (moreVersion) {
                        text += "[" + it.versionTitle + "]"
                    }
                    text += it.contentDesc
                    text += "\n"
                }
                // A fixed closing line is appended after a blank line.
                text += "\n弟兄姊妹都在使用的读经APP-听读圣经"

                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withText(text)
                    .setCallback(shareListener)
                    .share()

                dismiss()
            }
        }
    }

    /**
     * Shared by all four share paths. Only onStart touches the progress dialog.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            Log.d("aaa", "分享开始=======")
            // If sharing never reaches onStart, the progress dialog shown in onClick stays up.
            mActivity.removeProgressDialog()
        }

        override fun onResult(share_media: SHARE_MEDIA) {
            Log.d("aaa", "分享结束=======$share_media")
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            Log.d("aaa", "分享报错=======$throwable")
            // Every error shows this same toast, whatever the throwable.
            mActivity.showToast("分享的内容太多啦！")
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
            Log.d("aaa", "分享取消=======")
        }
    }
}
