/*
 * Shows a list of ideas, each with an avatar, a name, the text, a like button with its count, and
 * a collect button. Rows come in through data or addData. setContentData binds each row and wires
 * the two buttons; each button checks login, updates the record in place and calls back into
 * IdeaCollectListActivity for support, unSupport or unCollect. Unchecking collect remembers the
 * record in unCollectVO. A later call to unCollect() removes it, refreshes the rows and shows the
 * empty layout once no rows remain.
 */
package com.zentaro.shengjing.ui.gospel.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sackcentury.shinebuttonlib.ShineButton
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.IdeaListVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.IdeaCollectListActivity
import com.zentaro.shengjing.ui.mine.LoginActivity
import com.zentaro.util.UtilGlide

import de.hdodenhof.circleimageview.CircleImageView

class IdeaCollectListAdapter(val mActivity: IdeaCollectListActivity) : BaseCommonAdapter() {

    /**
     * Kept mutable so addData can append pages and unCollect can remove items. It must be set
     * before count() or addData runs.
     */
    lateinit var data: MutableList<IdeaListVO>

    override fun count(): Int = data.size

    private val uid = UserManager.getUserId(mActivity)
    /**
     * Holds the record whose uncollect request was last sent. Only one is kept, so a second
     * uncollect before unCollect() runs replaces the first.
     */
    var unCollectVO: IdeaListVO? = null

    /**
     * Appends in place without notifying the adapter, so the caller must refresh the rows
     * afterwards.
     */
    fun addData(data: List<IdeaListVO>) {
        if (this.data != null) {
            this.data!!.addAll(data)
        }
    }

    override fun getContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_idea_collect_list_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun setContentData(holder: RecyclerView.ViewHolder, position: Int) {
        val vo = data[position]
        holder as ItemViewHolder
        UtilGlide.loadIdeaAvatarImg(mActivity, vo.userImage, holder.civImg)
        holder.tvUserName.text = vo.userName
        holder.tvIdea.text = vo.content
        holder.tvSupportNum.text = vo.supportNum.toString()
        // Only the value 1 counts as supported; any other value gets the second color and an
        // unchecked like button.
        if (vo.isSupport == 1) {
            holder.tvSupportNum.setTextColor(Color.parseColor("#ff6145"))
        } else {
            holder.tvSupportNum.setTextColor(Color.parseColor("#bfbfbf"))
        }
        holder.btnLike.isChecked = vo.isSupport == 1
        holder.btnLike.setOnClickListener {// 点击点赞
            // When the user is logged out, the tap opens LoginActivity and flips the checked state
            // back, so the button matches the unchanged record.
            if (!UserManager.isLogin(mActivity)) {
                mActivity.intent(LoginActivity::class.java)
                holder.btnLike.isChecked = !holder.btnLike.isChecked
                return@setOnClickListener
            }
            // The count and color change at once, before the request is sent. For example,
            // supportNum 7 becomes 8 on like and returns to 7 on unlike.
            if (holder.btnLike.isChecked) {// 点赞
                vo.supportNum += 1
                vo.isSupport = 1
                holder.tvSupportNum.text = vo.supportNum.toString()
                holder.tvSupportNum.setTextColor(Color.parseColor("#ff6145"))
                mActivity.support(vo.id)// 获取心语的id
            } else {// 去掉点赞
                vo.supportNum -= 1
                vo.isSupport = 0
                holder.tvSupportNum.text = vo.supportNum.toString()
                holder.tvSupportNum.setTextColor(Color.parseColor("#bfbfbf"))
                mActivity.unSupport(vo.id)
            }
        }
        holder.btnHeart.isChecked = vo.isCollect == 1
        holder.btnHeart.setOnClickListener {// 点击收藏
            if (!UserManager.isLogin(mActivity)) {
                mActivity.intent(LoginActivity::class.java)
                holder.btnHeart.isChecked = !holder.btnHeart.isChecked
                return@setOnClickListener
            }
            // Only unchecking acts; checking does nothing here. The record is marked uncollected
            // but stays in the list until unCollect() runs.
            if (!holder.btnHeart.isChecked) {// 取消收藏
                unCollectVO = vo
                vo.isCollect = 0
                mActivity.unCollect(vo.id)
            }
        }
    }

    /**
     * Does nothing when no uncollect is pending. remove() matches by equals, and
     * notifyDataSetChanged rebinds every row because positions after the removed item shift.
     * Clearing unCollectVO keeps a repeated call from removing anything more.
     */
    fun unCollect() {
        unCollectVO?.let {
            data.remove(it)
            notifyDataSetChanged()
            unCollectVO = null
            if (data.isEmpty())
                mActivity.showEmptyErrorLayout()
        }
    }

    /**
     * Finds each child view once per inflated row. The ids must exist in
     * recycler_idea_collect_list_item, or findViewById returns null for these non-null fields.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civImg: CircleImageView = itemView.findViewById(R.id.civ_img)
        val tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
        val tvIdea: TextView = itemView.findViewById(R.id.tv_idea)
        val btnHeart: ShineButton = itemView.findViewById(R.id.btn_heart)
        val btnLike: ShineButton = itemView.findViewById(R.id.btn_like)
        val tvSupportNum: TextView = itemView.findViewById(R.id.tv_support_num)
    }

}
