/*
 * Shows a share sheet pinned to the bottom of the screen for one article. It passes the article's
 * link, title, description and image to the share SDK for the WEIXIN, WEIXIN_CIRCLE or QQ
 * platform. The article comes in as the "vo" parcelable in the fragment arguments, is read back
 * from saved state when the fragment is recreated, and is written out again in
 * onSaveInstanceState. Each share button shows the host activity's progress dialog, starts the
 * share with shareListener as the callback, and then dismisses the sheet. The listener removes
 * that progress dialog once the SDK reports that the share has started.
 */
package com.zentaro.shengjing.ui.gospel.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zentaro.base.BaseActivity
import com.zentaro.base.CustomToast
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ArticleListVO

class ShareArticleDialog : DialogFragment(), View.OnClickListener {

    private lateinit var tvClose: TextView
    private lateinit var tvWx: TextView
    private lateinit var tvCircle: TextView
    private lateinit var tvQQ: TextView
    /**
     * Host activity, cast to BaseActivity in onActivityCreated; the click handlers and
     * shareListener use it for toasts and the progress dialog, so a host that is not a
     * BaseActivity makes the cast throw.
     */
    private lateinit var mActivity: BaseActivity
    /**
     * Null until onViewCreated reads it, and it stays null when neither saved state nor the
     * arguments hold a "vo" entry; each share branch checks for that null before building the
     * share.
     */
    private var articleVO: ArticleListVO? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mActivity = activity as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_share_article, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over the arguments, so after recreation the article written by
        // onSaveInstanceState is used; both sources use the same "vo" key.
        articleVO = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("vo")
        } else {
            arguments?.getParcelable("vo")
        }
        initView(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("vo", articleVO)
    }

    private fun initView(view: View) {
        tvClose = view.findViewById(R.id.tv_close)
        tvClose.setOnClickListener(this)
        tvWx = view.findViewById(R.id.tv_wx)
        tvWx.setOnClickListener(this)
        tvCircle = view.findViewById(R.id.tv_circle)
        tvCircle.setOnClickListener(this)
        tvQQ = view.findViewById(R.id.tv_qq)
        tvQQ.setOnClickListener(this)
    }

    override fun onStart() {
        // Done in onStart, when the dialog window exists: the window sits at the bottom edge, and
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(-1, -2)
        super.onStart()
    }

    override fun onClick(v: View?) {
        // The three share branches are the same apart from the SHARE_MEDIA platform given to
        // ShareAction.
        when (v!!.id) {
            R.id.tv_wx -> {
                if (articleVO == null) {
                    CustomToast.makeText(mActivity,"数据异常，请重试").show()
                    return
                }
                // Shown before the share is built; shareListener.onStart is the only code here
                // that removes it.
                mActivity.showProgressDialog()
                // The article image becomes the thumbnail of the web card, and the link, title and
                // description all come from the same article.
                val image = UMImage(activity, articleVO!!.articleImage)
                val web = UMWeb(articleVO!!.shareLink)
                web.title = articleVO!!.articleTitle
                web.setThumb(image)
                web.description = articleVO!!.articleDesc
                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share()
                // Dismissed as soon as share() returns, without waiting for the callback;
                // shareListener works only through mActivity, not through this dialog's views.
                dismiss()
            }
            R.id.tv_close -> {
                dismiss()
            }
            R.id.tv_circle -> {
                if (articleVO == null) {
                    CustomToast.makeText(mActivity,"数据异常，请重试").show()
                    return
                }
                mActivity.showProgressDialog()
                val image = UMImage(activity, articleVO!!.articleImage)
                val web = UMWeb(articleVO!!.shareLink)
                web.title = articleVO!!.articleTitle
                web.setThumb(image)
                web.description = articleVO!!.articleDesc
                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share()
                dismiss()
            }
            R.id.tv_qq -> {
                if (articleVO == null) {
                    CustomToast.makeText(mActivity,"数据异常，请重试").show()
                    return
                }
                mActivity.showProgressDialog()
                val image = UMImage(activity, articleVO!!.articleImage)
                val web = UMWeb(articleVO!!.shareLink)
                web.title = articleVO!!.articleTitle
                web.setThumb(image)
                web.description = articleVO!!.articleDesc
                ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share()
                dismiss()
            }
        }
    }

    /**
     * One callback for all three platforms: onStart removes the progress dialog opened in onClick,
     * errors are only logged, and a result or a cancel does nothing.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {
            mActivity.removeProgressDialog()
        }

        override fun onResult(platform: SHARE_MEDIA?) {
        }

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
            Log.d("aaa", "分享报错=======$t")
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
        }
    }

}
