/*
 * Binds a list of discussion comments, each with its nested replies, into a RecyclerView for the
 * discussion detail screen. The base adapter asks count() for the number of rows,
 * getContentViewHolder() for a row inflated from the item layout, and setContentData() to fill
 * that row. setContentData builds one styled TextView per nested reply and wires up the reply and
 * like controls. The data list must be assigned before the list is first drawn, and userId decides
 * which authors get the tag markup. Reply dialogs write their result back into data and redraw the
 * whole list, while likes update the row in place and report to the owning activity.
 */
package com.zentaro.shengjing.ui.gospel.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sackcentury.shinebuttonlib.ShineButton
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.ReplyDiscussVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.DiscussDetailsActivity
import com.zentaro.shengjing.ui.gospel.dialog.SendReplyDialog
import com.zentaro.shengjing.ui.mine.LoginActivity
import com.zentaro.shengjing.view.RoundBackgroundColorSpan
import com.zentaro.util.UtilGlide

import de.hdodenhof.circleimageview.CircleImageView

/**
 * The activity is used to load images, show toasts, start the login screen, show dialogs on its
 * fragment manager, and call support/unSupport.
 */
class DiscussReplyAdapter(val mActivity: DiscussDetailsActivity) : BaseCommonAdapter() {
    /**
     * Backing list for count() and setContentData(). Being lateinit, reading it before assignment
     * throws, so the owner sets it before binding. Reply callbacks replace its rows in place.
     */
    lateinit var data: MutableList<ReplyDiscussVO>
    /**
     * Author id whose top comments show tvTag and whose replies carry the "楼主" tag. It stays 0
     * until the owner sets it, so before then only authors with id 0 match.
     */
    var userId = 0

    /**
     * Appends a page of comments to the end of the current list. It does not notify the adapter,
     * so the caller must refresh afterwards for the new rows to appear.
     */
    fun addData(data: List<ReplyDiscussVO>) {
        if (this.data != null) {
            this.data.addAll(data)
        }
    }

    /**
     * One row per entry in data; duplicate entries show as separate rows.
     */
    override fun count(): Int {
        return data.size
    }

    /**
     * Every content row uses the same layout whatever the viewType, so all rows share
     * ItemViewHolder.
     */
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_discuss_item, parent, false))
    }

    /**
     * Fills one comment row. The static fields come first, then the nested reply lines are rebuilt
     * from scratch, then the reply and like click handlers are bound with this position and this
     * vo captured.
     */
    override fun setContentData(holder: RecyclerView.ViewHolder, position: Int) {
        val vo = data[position]
        val holder = holder as ItemViewHolder
        // Avatar loading is handed to UtilGlide with the activity as the context.
        UtilGlide.loadImg(mActivity, vo.userImage, holder.ivImg)
        holder.tvName.text = vo.userName
        holder.tvContent.text = vo.discussContent
        holder.tvTime.text = vo.time
        // The count colour follows the stored support flag so a recycled row doesn't keep the
        // previous row's state. The like listener below changes both the count and its colour the
        // same way.
        if (vo.isSupport) {
            holder.tvSupport.setTextColor(Color.parseColor("#ff6145"))
        } else {
            holder.tvSupport.setTextColor(Color.parseColor("#bfbfbf"))
        }
        holder.tvSupport.text = vo.supportNum.toString()
        // The tag shows only when this comment's author equals userId. Setting GONE in the else
        // branch clears a tag left over from a recycled row.
        if (userId == vo.discussUserId) {
            holder.tvTag.visibility = View.VISIBLE
        } else {
            holder.tvTag.visibility = View.GONE
        }
        // Holders are recycled, so reply lines from the last bound comment must be removed first,
        // or they would pile up under this one.
        holder.llReplyContent.removeAllViews()
        // A null or empty replyList hides the container, so no empty gap is left under the
        // comment.
        if (vo.replyList == null || vo.replyList.isEmpty()) {
            holder.llReplyContent.visibility = View.GONE
        } else {
            holder.llReplyContent.visibility = View.VISIBLE
            // One TextView per nested reply, added in list order.
            for (i in 0 until vo.replyList.size) {
                val vo1 = vo.replyList[i]
                // The name is captured here for the dialog title in the click handler below.
                val replyName = vo1.userName
                val tv = TextView(mActivity)
                // Font padding is turned off and 10 px of extra line spacing is added so wrapped
                // reply lines stay tight.
                tv.setIncludeFontPadding(false)
                tv.setLineSpacing(10f, 1f)
                // Top padding of 10 px separates each reply from the one above it. The first reply
                // gets none, so it sits flush with the top of the container.
                if (i != 0) {
                    tv.setPadding(0, 10, 0, 0)
                }
                // discussType 4 marks a reply that may name a target. Any other type is shown as a
                // plain "name: content" line, with the tag if its author is userId.
                if (vo1.discussType == 4) {
                    // 回复
                    if (TextUtils.isEmpty(vo1.targetName) || vo1.discussUserId == vo1.targetUserId) {
                        // Reached when there is no target name or the author answers themself, so
                        // no "回复" part is shown. When the author is userId the tag follows the
                        // name. With userName "Ann" the text is "Ann楼主: hi": the name span covers
                        // 0..3, the tag span 3..5, and the content colour runs from 5 to the end.
                        if (vo1.discussUserId == userId) {
                            val prefix = vo1.userName + "楼主: "
                            val totalContent = prefix + vo1.discussContent
                            val ssb = SpannableStringBuilder(totalContent)
                            // A TextAppearanceSpan with no family, text style 1, size 40 px and
                            // colour #333333 sets the name apart. The same span is reused for
                            // names and targets throughout.
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    null, 1, 40,
                                    ColorStateList.valueOf(Color.parseColor("#333333")), null
                                ),
                                0,
                                vo1.userName.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            // RoundBackgroundColorSpan covers exactly the two tag characters, from
                            // the end of the name to the end of name plus "楼主".
                            ssb.setSpan(
                                RoundBackgroundColorSpan(Color.parseColor("#4F5FDB"), Color.parseColor("#4F5FDB")),
                                vo1.userName.length,
                                (vo1.userName + "楼主").length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                ForegroundColorSpan(Color.parseColor("#333333")),
                                (vo1.userName + "楼主").length,
                                totalContent.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            tv.text = ssb
                        } else {
                            // Without the tag, the name span ends at the name, and everything from
                            // ": " onward gets the foreground colour.
                            val prefix = vo1.userName + ": "
                            val totalContent = prefix + vo1.discussContent
                            val ssb = SpannableStringBuilder(totalContent)
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    null, 1, 40,
                                    ColorStateList.valueOf(Color.parseColor("#333333")), null
                                ),
                                0,
                                vo1.userName.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                ForegroundColorSpan(Color.parseColor("#333333")),
                                vo1.userName.length,
                                totalContent.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            tv.text = ssb
                        }
                    } else {
                        // Author is userId and a target exists, so the text is "<name>楼主 回复
                        // <target>: <content>". With "Ann" and target "Bo", the spans are: name
                        // 0..3, tag 3..5, " 回复 " 5..9, target 9..11, content 11..end. Every
                        // boundary is computed from prefix lengths, so changing any literal in
                        // contents needs the same change in the span offsets.
                        if (vo1.discussUserId == userId) {
                            // 楼主回复
                            val text1 = vo1.userName + "楼主"
                            val contents = "$text1 回复 ${vo1.targetName}: ${vo1.discussContent}"
                            val ssb = SpannableStringBuilder(contents)
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    null, 1, 40,
                                    ColorStateList.valueOf(Color.parseColor("#333333")),
                                    null
                                ),
                                0,
                                vo1.userName.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                RoundBackgroundColorSpan(Color.parseColor("#4F5FDB"), Color.parseColor("#4F5FDB")),
                                vo1.userName.length,
                                text1.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            // " 回复 " is four characters including its spaces, so its span ends at
                            // text1.length + 4.
                            ssb.setSpan(
                                ForegroundColorSpan(Color.parseColor("#333333")),
                                text1.length,
                                text1.length + " 回复 ".length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    null, 1, 40,
                                    ColorStateList.valueOf(Color.parseColor("#333333")), null
                                ),
                                text1.length + " 回复 ".length,
                                (text1 + " 回复 " + vo1.targetName).length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                ForegroundColorSpan(Color.parseColor("#333333")),
                                (text1 + " 回复 " + vo1.targetName).length,
                                contents.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            tv.text = ssb
                        } else if (vo1.targetUserId == userId) {
                            val text1 = vo1.userName + " 回复 "
                            val text2 = vo1.targetName + "楼主: " + vo1.discussContent
                            val contents = text1 + text2
                            val ssb = SpannableStringBuilder(contents)
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    null, 1, 40,
                                    ColorStateList.valueOf(Color.parseColor("#333333")),
                                    null
                                ),
                                0,
                                vo1.userName.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            // This range starts after the space that follows the name, so in the
                            // example it is 4..7 and the space itself carries no span.
                            ssb.setSpan(
                                ForegroundColorSpan(Color.parseColor("#333333")),
                                (vo1.userName + " ").length,
                                vo1.userName.length + " 回复 ".length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    null, 1, 40,
                                    ColorStateList.valueOf(Color.parseColor("#333333")),
                                    null
                                ),
                                vo1.userName.length + " 回复 ".length,
                                (text1 + vo1.targetName).length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                RoundBackgroundColorSpan(Color.parseColor("#4F5FDB"), Color.parseColor("#4F5FDB")),
                                (text1 + vo1.targetName).length,
                                (text1 + vo1.targetName + "楼主").length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                ForegroundColorSpan(Color.parseColor("#333333")),
                                (text1 + vo1.targetName + "楼主").length,
                                contents.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            tv.text = ssb
                        } else {
                            // Neither the author nor the target is userId, so the layout is the
                            // same but with no tag. With "Ann" and "Bo": name 0..3, 4..7, target
                            // 7..9, content 9..end.
                            val contents = "${vo1.userName} 回复 ${vo1.targetName}: ${vo1.discussContent}"
                            val ssb = SpannableStringBuilder(contents)
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    null, 1, 40,
                                    ColorStateList.valueOf(Color.parseColor("#333333")), null
                                ),
                                0,
                                vo1.userName.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                ForegroundColorSpan(Color.parseColor("#333333")),
                                (vo1.userName + " ").length,
                                vo1.userName.length + " 回复 ".length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                TextAppearanceSpan(
                                    null, 1, 40,
                                    ColorStateList.valueOf(Color.parseColor("#333333")), null
                                ),
                                vo1.userName.length + " 回复 ".length,
                                (vo1.userName + " 回复 " + vo1.targetName).length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            ssb.setSpan(
                                ForegroundColorSpan(Color.parseColor("#333333")),
                                (vo1.userName + " 回复 " + vo1.targetName).length,
                                contents.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            tv.text = ssb
                        }
                    }
                } else {
                    // Types other than 4 ignore targetName entirely; only whether the author is
                    // userId changes the text.
                    if (vo1.discussUserId == userId) {
                        val prefix = vo1.userName + "楼主: "
                        val totalContent = prefix + vo1.discussContent
                        val ssb = SpannableStringBuilder(totalContent)
                        ssb.setSpan(
                            TextAppearanceSpan(
                                null, 1, 40,
                                ColorStateList.valueOf(Color.parseColor("#333333")),
                                null
                            ),
                            0,
                            vo1.userName.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        ssb.setSpan(
                            RoundBackgroundColorSpan(Color.parseColor("#4F5FDB"), Color.parseColor("#4F5FDB")),
                            vo1.userName.length,
                            vo1.userName.length + "楼主".length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        ssb.setSpan(
                            ForegroundColorSpan(Color.parseColor("#333333")),
                            vo1.userName.length + "楼主".length,
                            totalContent.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        tv.text = ssb
                    } else {
                        // Plain form: the name gets the text appearance span, and the rest,
                        // including ": ", gets the foreground colour.
                        val totalContent = vo1.userName + ": " + vo1.discussContent
                        val ssb = SpannableStringBuilder(totalContent)
                        ssb.setSpan(
                            TextAppearanceSpan(
                                null, 1, 40,
                                ColorStateList.valueOf(Color.parseColor("#333333")),
                                null
                            ),
                            0,
                            vo1.userName.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        ssb.setSpan(
                            ForegroundColorSpan(Color.parseColor("#333333")),
                            vo1.userName.length,
                            totalContent.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        tv.text = ssb
                    }
                }
                // Tapping a reply line opens the reply dialog aimed at that reply's author. A
                // logged-out user gets a toast and the login screen instead.
                tv.setOnClickListener {
                    if (!UserManager.isLogin(mActivity)) {
                        mActivity.showToast("请先登录")
                        mActivity.intent(LoginActivity::class.java)
                        return@setOnClickListener
                    }
                    val dialog = SendReplyDialog()
                    val args = Bundle()
                    // The dialog receives type 4, the nested reply's discussParentId, the outer
                    // comment's discussId, and the nested reply's author as the target user.
                    args.putInt("type", 4)
                    args.putString("title", "回复$replyName")
                    args.putInt("parentId", vo1.discussParentId)
                    args.putInt("replyDiscussId", vo.discussId)
                    args.putInt("targetUserId", vo1.discussUserId)
                    dialog.arguments = args
                    // The dialog hands back a whole comment. It replaces the row at the position
                    // captured at bind time, and the full list is redrawn, which also rebuilds the
                    // reply lines.
                    dialog.listener = object : SendReplyDialog.SendDiscussCallBackListener {
                        override fun callBack(replyVO: ReplyDiscussVO) {
                            data[position] = replyVO
                            notifyDataSetChanged()
                        }
                    }
                    // Style 0 keeps the default DialogFragment style, with R.style.CustomDialog as
                    // the theme.
                    dialog.setStyle(0, R.style.CustomDialog)
                    dialog.show(mActivity.supportFragmentManager, "SendReplyDialog")
                }
                holder.llReplyContent.addView(tv)
            }
        }

        // Replying to the top comment follows the same flow as the reply lines, but with type 3
        // and the comment's own author as the target.
        holder.tvReply.setOnClickListener {
            if (!UserManager.isLogin(mActivity)) {
                mActivity.showToast("请先登录")
                mActivity.intent(LoginActivity::class.java)
                return@setOnClickListener
            }
            val dialog = SendReplyDialog()
            val args = Bundle()
            args.putInt("type", 3)
            args.putString("title", "回复" + vo.userName)
            args.putInt("parentId", vo.discussParentId)
            args.putInt("replyDiscussId", vo.discussId)
            args.putInt("targetUserId", vo.discussUserId)
            dialog.arguments = args
            dialog.listener = object : SendReplyDialog.SendDiscussCallBackListener {
                override fun callBack(replyVO: ReplyDiscussVO) {
                    data[position] = replyVO
                    notifyDataSetChanged()
                }
            }
            dialog.setStyle(0, R.style.CustomDialog)
            dialog.show(mActivity.supportFragmentManager, "SendReplyDialog")
        }
        // The state is set before the listener so a recycled row's button shows the stored state.
        holder.btnLike.isChecked = vo.isSupport
        holder.btnLike.setOnClickListener {
            if (!UserManager.isLogin(mActivity)) {
                // When not logged in, this inverts the button's current checked state and opens
                // login. The count and support flag stay as they were.
                holder.btnLike.isChecked = false == holder.btnLike.isChecked
                mActivity.intent(LoginActivity::class.java)
                return@setOnClickListener
            }
            // The checked state after the tap decides the direction: checked adds one to
            // supportNum, unchecked takes one off. Both paths update vo in place, so a later
            // rebind shows the same values, and then pass discussId to the activity.
            if (holder.btnLike.isChecked) {
                vo.supportNum++
                vo.isSupport = true
                holder.tvSupport.text = vo.supportNum.toString()
                holder.tvSupport.setTextColor(Color.parseColor("#ff6145"))
                mActivity.support(vo.discussId)
            } else {
                vo.supportNum--
                vo.isSupport = false
                holder.tvSupport.text = vo.supportNum.toString()
                holder.tvSupport.setTextColor(Color.parseColor("#bfbfbf"))
                mActivity.unSupport(vo.discussId)
            }
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does no view searches. Each
     * id must exist in the item layout, or assigning null to these non-null fields throws when the
     * holder is built.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImg: CircleImageView = itemView.findViewById(R.id.iv_img)
        var tvName: TextView = itemView.findViewById(R.id.tv_title)
        var tvContent: TextView = itemView.findViewById(R.id.tv_content)
        var tvTime: TextView = itemView.findViewById(R.id.tv_time)
        var tvReply: TextView = itemView.findViewById(R.id.tv_reply)
        var tvSupport: TextView = itemView.findViewById(R.id.tv_support)
        var tvTag: TextView = itemView.findViewById(R.id.tv_tag)
        var btnLike: ShineButton = itemView.findViewById(R.id.btn_like)
        var llReplyContent: LinearLayout = itemView.findViewById(R.id.ll_reply_content)
    }
}
