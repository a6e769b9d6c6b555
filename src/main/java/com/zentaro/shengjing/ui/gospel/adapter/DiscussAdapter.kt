/*
 * Binds a list of DiscussVO comments into RecyclerView rows for a DiscussListActivity, showing
 * each comment's avatar, name, text, time and like count, plus up to three of its replies rendered
 * as styled text. The host assigns data; count() and getContentViewHolder serve the base adapter,
 * and setContentData rebuilds the reply lines on every bind. Tapping a reply or the row's reply
 * button opens SendDiscussDialog, whose callback replaces the row's DiscussVO and redraws the
 * list. Toggling like edits the item in place and calls the activity's support or unSupport. Each
 * of these actions first checks login through UserManager.
 */
package com.zentaro.shengjing.ui.gospel.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.sackcentury.shinebuttonlib.ShineButton
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.DiscussVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.DiscussDetailsActivity
import com.zentaro.shengjing.ui.gospel.DiscussListActivity
import com.zentaro.shengjing.ui.gospel.dialog.SendDiscussDialog
import com.zentaro.shengjing.ui.mine.LoginActivity
import com.zentaro.shengjing.view.RoundBackgroundColorSpan
import com.zentaro.util.UtilGlide

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The activity reference is used as the Context for new views and images, as the navigation helper
 * (intent, showToast), as the fragment manager host for dialogs, and as the target of like calls.
 */
class DiscussAdapter(val mActivity: DiscussListActivity) : BaseCommonAdapter() {

    /**
     * Must be assigned before count() or addData runs, or the lateinit access throws
     * UninitializedPropertyAccessException; the list is also mutated in place by the dialog
     * callbacks and the like handler.
     */
    lateinit var data: MutableList<DiscussVO>

    /**
     * Appends to the existing list and does not notify the adapter, so the caller has to refresh
     * the view after paging in more items.
     */
    fun addData(data: List<DiscussVO>) {
        this.data.addAll(data)
    }

    override fun count(): Int {
        return data.size
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun getContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_discuss_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Called on every bind, including for recycled holders, so every view state (colors,
     * visibility, child views, listeners, checked state) is reset from the item rather than left
     * over from an earlier row.
     */
    @SuppressLint("SetTextI18n")
    override fun setContentData(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val itemHolder = holder as ItemViewHolder
        UtilGlide.loadImg(mActivity, item.userImage, itemHolder.ivImg)
        itemHolder.tvName.text = item.userName
        itemHolder.tvContent.text = item.discussContent
        itemHolder.tvTime.text = item.time
        // The like count color follows isSupport here and is changed again directly in the like
        // click handler, so both places must use the same two colors.
        if (item.isSupport) {
            itemHolder.tvSupport.setTextColor(Color.parseColor("#ff6145"))
        } else {
            itemHolder.tvSupport.setTextColor(Color.parseColor("#bfbfbf"))
        }
        itemHolder.tvSupport.text = item.supportNum.toString()
        // Recycled holders still hold the reply TextViews of the row they showed before; without
        // clearing, replies would pile up across binds.
        itemHolder.llReplyContent.removeAllViews()
        // A null or empty replyList hides the container, so no empty gap is left under the
        // comment.
        if (item.replyList == null || item.replyList.isEmpty()) {
            itemHolder.llReplyContent.visibility = View.GONE
        } else {
            itemHolder.llReplyContent.visibility = View.VISIBLE
            for ((index, replyDiscussVO) in item.replyList.withIndex()) {
                // At most three replies are drawn: for a list of five, indices 0 to 2 get reply
                // lines, index 3 adds the link and breaks, and index 4 is never reached. With
                // exactly three replies no link is added.
                if (index == 3) {
                    val tv = TextView(mActivity)
                    tv.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    tv.text = "查看全部回复"
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.gray_right_arrow,
                        0
                    )
                    tv.setPadding(0, 10, 0, 0)
                    tv.includeFontPadding = false
                    tv.compoundDrawablePadding = 5
                    tv.gravity = Gravity.CENTER_VERTICAL
                    // Opens DiscussDetailsActivity with the top-level comment's id, author and
                    // text, not the reply's.
                    tv.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putInt("discussId", item.discussId)
                        bundle.putInt("userId", item.discussUserId)
                        bundle.putString("userName", item.userName)
                        bundle.putString("userImage", item.userImage)
                        bundle.putString("content", item.discussContent)
                        bundle.putString("time", item.time)
                        mActivity.intent(DiscussDetailsActivity::class.java, bundle)
                    }
                    itemHolder.llReplyContent.addView(tv)
                    break
                }
                // Both branches below set this to the replier's name; it becomes the dialog title
                // when the line is tapped.
                var replyName: String
                val tv = TextView(mActivity)
                tv.includeFontPadding = false
                // Adds 10 px of extra spacing between wrapped lines with a multiplier of 1.
                tv.setLineSpacing(10f, 1f)
                if (index == 1 || index == 2) {
                    tv.setPadding(0, 10, 0, 0)
                }
                // A reply is shown as "A 回复 B" only when it names a target and that target is not
                // the replier; otherwise it is formatted as a plain line under the else branch.
                var stringBuilder: SpannableStringBuilder?
                if (!TextUtils.isEmpty(replyDiscussVO.targetName) &&
                    replyDiscussVO.discussUserId != replyDiscussVO.targetUserId
                ) {
                    //回复
                    replyName = replyDiscussVO.userName
                    // The replier is the top comment's author, so the 楼主 label follows the
                    // replier's name. Example with userName "Ann", targetName "Bo": the text is
                    // "Ann楼主 回复 Bo: hi"; the spans below cover 0 to 3 bold, 3 to 5 the label, 5 to
                    // 9 the connector, 9 to 11 the target in bold, 11 to the end the content.
                    if (replyDiscussVO.discussUserId == item.discussUserId) {
                        //楼主回复
                        val str =
                            "${replyDiscussVO.userName}楼主 回复 ${replyDiscussVO.targetName}: ${replyDiscussVO.discussContent}"
                        stringBuilder = SpannableStringBuilder(str)
                        var start = 0
                        // Name in bold at 40 px in #333333; the span ends at userName.length, so
                        // it never reaches the label.
                        stringBuilder.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                40,
                                ColorStateList.valueOf(Color.parseColor("#333333")),
                                null
                            )
                            , start, replyDiscussVO.userName.length, SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // The label range is computed from the string built with the same name, so
                        // it stays aligned however long the name is.
                        stringBuilder.setSpan(
                            RoundBackgroundColorSpan(
                                Color.parseColor("#4F5FDB"),
                                Color.parseColor("#4F5FDB")
                            ),
                            replyDiscussVO.userName.length,
                            "${replyDiscussVO.userName}楼主".length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // Offsets are recomputed as lengths of prefixes of str, which only stays
                        // correct while these templates match the str template character for
                        // character.
                        stringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#333333")),
                            "${replyDiscussVO.userName}楼主".length,
                            "${replyDiscussVO.userName}楼主 回复 ".length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        stringBuilder.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                40,
                                ColorStateList.valueOf(Color.parseColor("#333333")),
                                null
                            ),
                            "${replyDiscussVO.userName}楼主 回复 ".length,
                            "${replyDiscussVO.userName}楼主 回复 ${replyDiscussVO.targetName}".length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        stringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#333333")),
                            "${replyDiscussVO.userName}楼主 回复 ${replyDiscussVO.targetName}".length,
                            str.length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        tv.text = stringBuilder
                    } else if (replyDiscussVO.targetUserId == item.discussUserId) {
                        //回复楼主
                        val str =
                            "${replyDiscussVO.userName} 回复 ${replyDiscussVO.targetName}楼主: ${replyDiscussVO.discussContent}"
                        stringBuilder = SpannableStringBuilder(str)
                        var start = 0
                        stringBuilder.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                40,
                                ColorStateList.valueOf(Color.parseColor("#333333")),
                                null
                            )
                            , start, replyDiscussVO.userName.length, SPAN_INCLUSIVE_INCLUSIVE
                        )
                        // The connector span starts after the space that follows the name, so that
                        // single space carries no span.
                        stringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#333333")),
                            "${replyDiscussVO.userName} ".length,
                            "${replyDiscussVO.userName} 回复 ".length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )

                        stringBuilder.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                40,
                                ColorStateList.valueOf(Color.parseColor("#333333")),
                                null
                            ),
                            "${replyDiscussVO.userName} 回复 ".length,
                            "${replyDiscussVO.userName} 回复 ${replyDiscussVO.targetName}".length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        stringBuilder.setSpan(
                            RoundBackgroundColorSpan(
                                Color.parseColor("#4F5FDB"),
                                Color.parseColor("#4F5FDB")
                            ),
                            "${replyDiscussVO.userName} 回复 ${replyDiscussVO.targetName}".length,
                            "${replyDiscussVO.userName} 回复 ${replyDiscussVO.targetName}楼主".length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        stringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#333333")),
                            "${replyDiscussVO.userName} 回复 ${replyDiscussVO.targetName}楼主".length,
                            str.length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        tv.text = stringBuilder
                    } else {
                        //普通对话
                        val str =
                            "${replyDiscussVO.userName} 回复 ${replyDiscussVO.targetName}: ${replyDiscussVO.discussContent}"
                        stringBuilder = SpannableStringBuilder(str)
                        var start = 0
                        stringBuilder.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                40,
                                ColorStateList.valueOf(Color.parseColor("#333333")),
                                null
                            )
                            , start, replyDiscussVO.userName.length, SPAN_INCLUSIVE_INCLUSIVE
                        )
                        stringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#333333")),
                            "${replyDiscussVO.userName} ".length,
                            "${replyDiscussVO.userName} 回复 ".length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        stringBuilder.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                40,
                                ColorStateList.valueOf(Color.parseColor("#333333")),
                                null
                            ),
                            "${replyDiscussVO.userName} 回复 ".length,
                            "${replyDiscussVO.userName} 回复 ${replyDiscussVO.targetName}".length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        stringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#333333")),
                            "${replyDiscussVO.userName} 回复 ${replyDiscussVO.targetName}".length,
                            str.length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        tv.text = stringBuilder
                    }
                } else {
                    // 没有回复
                    replyName = replyDiscussVO.userName
                    // Without a distinct target, a reply by the top comment's author still gets
                    // the label. Example: "Ann楼主: hi" gives bold 0 to 3, label 3 to 5, content 5
                    // to the end.
                    if (replyDiscussVO.discussUserId == item.discussUserId) {
                        val str =
                            "${replyDiscussVO.userName}楼主: ${replyDiscussVO.discussContent}"
                        stringBuilder = SpannableStringBuilder(str)
                        val start = 0
                        stringBuilder.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                40,
                                ColorStateList.valueOf(Color.parseColor("#333333")),
                                null
                            )
                            , start, replyDiscussVO.userName.length, SPAN_INCLUSIVE_INCLUSIVE
                        )

                        // The + 2 equals the length of the two-character label 楼主 that directly
                        // follows the name in str.
                        stringBuilder.setSpan(
                            RoundBackgroundColorSpan(
                                Color.parseColor("#4F5FDB"),
                                Color.parseColor("#4F5FDB")
                            ),
                            replyDiscussVO.userName.length,
                            replyDiscussVO.userName.length + 2,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        stringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#333333")),
                            replyDiscussVO.userName.length + 2,
                            str.length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        tv.text = stringBuilder
                    } else {
                        val str =
                            "${replyDiscussVO.userName}: ${replyDiscussVO.discussContent}"
                        // Plain form "name: content", with the name bold and everything after it
                        // in the body color.
                        stringBuilder = SpannableStringBuilder(str)
                        var start = 0
                        stringBuilder.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                40,
                                ColorStateList.valueOf(Color.parseColor("#333333")),
                                null
                            )
                            , start, replyDiscussVO.userName.length, SPAN_INCLUSIVE_INCLUSIVE
                        )
                        stringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#333333")),
                            replyDiscussVO.userName.length,
                            str.length,
                            SPAN_INCLUSIVE_INCLUSIVE
                        )
                        tv.text = stringBuilder
                    }
                }
                // Tapping a reply line opens the dialog aimed at that reply: parentId is the top
                // comment, replyDiscussId and targetUserId identify the reply and its author.
                tv.setOnClickListener {
                    // Logged-out users get a toast and are sent to LoginActivity; the dialog is
                    // not opened.
                    if (!UserManager.isLogin(mActivity)) {
                        mActivity.showToast("请先登录")
                        mActivity.intent(LoginActivity::class.java)
                        return@setOnClickListener
                    }
                    val dialog = SendDiscussDialog()
                    val bundle = Bundle()
                    // The reply-to-reply dialog is sent type 3, while the row's reply button below
                    // sends type 2 without replyDiscussId or targetUserId.
                    bundle.putInt("type", 3)
                    bundle.putString("title", "回复$replyName")
                    bundle.putInt("parentId", item.discussId)
                    bundle.putInt("replyDiscussId", replyDiscussVO.discussId)
                    bundle.putInt("targetUserId", replyDiscussVO.discussUserId)
                    dialog.arguments = bundle
                    dialog.listener = object : SendDiscussDialog.SendDiscussCallBackListener {
                        override fun callBack(vo: DiscussVO) {
                            // position is the one captured at bind time; the DiscussVO handed back
                            // by the dialog replaces that slot, and notifyDataSetChanged rebinds
                            // every row so the new reply list is redrawn.
                            this@DiscussAdapter.data[position] = vo
                            notifyDataSetChanged()
                        }
                    }
                    // The style has to be set before show so that the dialog uses it when it is
                    // created.
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
                    dialog.show(mActivity.supportFragmentManager, "SendDiscussDialog")
                }
                itemHolder.llReplyContent.addView(tv)
            }
        }
        // Replies directly to the top-level comment, passing only parentId; the result is handled
        // the same way as a reply to a reply.
        itemHolder.tvReply.setOnClickListener {
            if (!UserManager.isLogin(mActivity)) {
                mActivity.showToast("请先登录")
                mActivity.intent(LoginActivity::class.java)
                return@setOnClickListener
            }
            val dialog = SendDiscussDialog()
            val bundle = Bundle()
            bundle.putInt("type", 2)
            bundle.putString("title", "回复评论")
            bundle.putInt("parentId", item.discussId)
            dialog.arguments = bundle
            dialog.listener = object : SendDiscussDialog.SendDiscussCallBackListener {
                override fun callBack(vo: DiscussVO) {
                    this@DiscussAdapter.data[position] = vo
                    notifyDataSetChanged()
                }
            }
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
            dialog.show(mActivity.supportFragmentManager, "SendDiscussDialog")
        }
        // Restores the checked state from the item, since a recycled ShineButton may still show
        // the previous row's state.
        itemHolder.btnLike.isChecked = item.isSupport
        itemHolder.btnLike.setOnClickListener {
            if (!UserManager.isLogin(mActivity)) {
                // Inverts the button's checked state and returns before touching the item, so a
                // logged-out tap leaves isSupport and supportNum unchanged and only opens login.
                itemHolder.btnLike.isChecked = !itemHolder.btnLike.isChecked
                mActivity.intent(LoginActivity::class.java)
                return@setOnClickListener
            }
            // The checked state read here decides the direction: checked adds one like, unchecked
            // removes one.
            if (itemHolder.btnLike.isChecked) {
                //赞
                item.supportNum += 1
                item.isSupport = true
                itemHolder.tvSupport.text = item.supportNum.toString()
                itemHolder.tvSupport.setTextColor(Color.parseColor("#ff6145"))
                mActivity.support(item.discussId)
            } else {
                item.supportNum -= 1
                item.isSupport = false
                itemHolder.tvSupport.text = item.supportNum.toString()
                itemHolder.tvSupport.setTextColor(Color.parseColor("#bfbfbf"))
                // Mirrors the like branch: decrement, clear the flag, gray color, then tell the
                // activity with the same discussId.
                mActivity.unSupport(item.discussId)
            }
        }
    }

    /**
     * Looks up each child view once per inflated row so binds reuse the references; inner, so it
     * can be cast against this adapter's holder type in setContentData.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImg: CircleImageView = itemView.findViewById(R.id.iv_img)
        /**
         * tvName is bound to the view with id tv_title and shows the comment author's name.
         */
        var tvName: TextView = itemView.findViewById(R.id.tv_title)
        var tvContent: TextView = itemView.findViewById(R.id.tv_content)
        var tvTime: TextView = itemView.findViewById(R.id.tv_time)
        var tvReply: TextView = itemView.findViewById(R.id.tv_reply)
        var tvSupport: TextView = itemView.findViewById(R.id.tv_support)
        var btnLike: ShineButton = itemView.findViewById(R.id.btn_like)
        /**
         * Container that setContentData empties and refills with one TextView per shown reply plus
         * the optional link.
         */
        var llReplyContent: LinearLayout = itemView.findViewById(R.id.ll_reply_content)
    }
}
