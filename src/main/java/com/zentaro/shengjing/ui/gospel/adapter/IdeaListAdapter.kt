/*
 * Binds a list of study ideas into recycler rows and turns taps on a row into calls on the hosting
 * StudyIdeaActivity. Rows written by the current user show tags plus edit and delete actions,
 * while other users' rows show a collect button instead. Like and collect taps update the row's
 * IdeaListVO and its views at once, then ask the activity to sync. Deletion takes two steps:
 * confirming the dialog records the item in deleteVO and asks the activity to delete it, and a
 * later deleteVO() call drops it from the list.
 */
package com.zentaro.shengjing.ui.gospel.adapter

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sackcentury.shinebuttonlib.ShineButton
import com.zentaro.base.BaseCommonAdapter
import com.zentaro.shengjing.R
import com.zentaro.shengjing.bean.vo.IdeaListVO
import com.zentaro.shengjing.manager.UserManager
import com.zentaro.shengjing.ui.gospel.StudyIdeaActivity
import com.zentaro.shengjing.ui.gospel.dialog.EditIdeaDialog
import com.zentaro.shengjing.ui.mine.LoginActivity
import com.zentaro.util.UtilGlide

import de.hdodenhof.circleimageview.CircleImageView

class IdeaListAdapter(val mActivity: StudyIdeaActivity) : BaseCommonAdapter() {
    // 用户id
    private val uid: Int = UserManager.getUserId(mActivity)
    /**
     * Must be assigned before count(), setContentData() or addData() runs, because rows are read
     * straight from this list.
     */
    lateinit var data: MutableList<IdeaListVO>

    // 待删除心得
    private var deleteVO: IdeaListVO? = null
    /**
     * Appends a page of ideas after the current rows; nothing is notified here, so the caller must
     * refresh the view.
     */
    fun addData(data: List<IdeaListVO>) {
        if (this.data != null) {
            this.data.addAll(data)
        }
    }

    override fun count(): Int {
        return data.size
    }

    override fun getContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_idea_list_item, parent, false)
        )
    }

    /**
     * Each visibility and colour is set in both branches because holders are reused across rows
     * and would otherwise keep the previous row's state.
     */
    override fun setContentData(holder: RecyclerView.ViewHolder, position: Int) {
        val vo = data[position]
        val itemViewHolder = holder as ItemViewHolder
        // 头像
        UtilGlide.loadIdeaAvatarImg(mActivity, vo.userImage, itemViewHolder.civImg)
        itemViewHolder.tvUserName.text = vo.userName
        itemViewHolder.tvIdea.text = vo.content
        // Own rows get the public or private tag, edit and delete, and hide the collect button;
        // other rows get the reverse.
        if (vo.uid == uid) {
            // 我
            itemViewHolder.tvTag.visibility = View.VISIBLE
            itemViewHolder.tvPublicTag.visibility = View.VISIBLE
            if (vo.type == 1) {
                itemViewHolder.tvPublicTag.text = "公开"
            } else {
                itemViewHolder.tvPublicTag.text = "不公开"
            }
            itemViewHolder.tvEdit.visibility = View.VISIBLE
            itemViewHolder.tvDelete.visibility = View.VISIBLE
            itemViewHolder.btnHeart.visibility = View.GONE
        } else {
            // 别人
            itemViewHolder.tvTag.visibility = View.GONE
            itemViewHolder.tvPublicTag.visibility = View.GONE
            itemViewHolder.tvEdit.visibility = View.GONE
            itemViewHolder.tvDelete.visibility = View.GONE
            itemViewHolder.btnHeart.visibility = View.VISIBLE
        }
        itemViewHolder.tvSupportNum.text = vo.supportNum.toString()
        // Only isSupport equal to 1 counts as liked; any other value draws the grey default.
        if (vo.isSupport == 1) {
            itemViewHolder.tvSupportNum.setTextColor(Color.parseColor("#ff6145"))
        } else {
            itemViewHolder.tvSupportNum.setTextColor(Color.parseColor("#bfbfbf"))
        }
        itemViewHolder.btnLike.isChecked = vo.isSupport == 1
        // The button has already toggled by the time this runs, so isChecked holds the new state.
        itemViewHolder.btnLike.setOnClickListener {
            if (!UserManager.isLogin(mActivity)) {
                mActivity.intent(LoginActivity::class.java)
                // Flip the button back, because a logged-out user is sent to log in and no like is
                // recorded.
                itemViewHolder.btnLike.isChecked = !itemViewHolder.btnLike.isChecked
                return@setOnClickListener
            }
            // The count changes locally before the request: with supportNum 5, checking shows 6 in
            // the highlight colour and unchecking shows 5 again in grey.
            if (itemViewHolder.btnLike.isChecked) {
                vo.supportNum = vo.supportNum + 1
                vo.isSupport = 1
                itemViewHolder.tvSupportNum.text = vo.supportNum.toString()
                itemViewHolder.tvSupportNum.setTextColor(Color.parseColor("#ff6145"))
                // 点赞
                mActivity.support(vo.id)
            } else {
                vo.supportNum = vo.supportNum - 1
                vo.isSupport = 0
                itemViewHolder.tvSupportNum.text = vo.supportNum.toString()
                itemViewHolder.tvSupportNum.setTextColor(Color.parseColor("#bfbfbf"))
                // 取消点赞
                mActivity.unSupport(vo.id)
            }
        }
        itemViewHolder.btnHeart.isChecked = vo.isCollect == 1
        itemViewHolder.btnHeart.setOnClickListener {
            if (!UserManager.isLogin(mActivity)) {
                mActivity.intent(LoginActivity::class.java)
                itemViewHolder.btnHeart.isChecked = !itemViewHolder.btnHeart.isChecked
                return@setOnClickListener
            }
            // Only the flag changes here, because collecting has no counter shown in the row.
            if (itemViewHolder.btnHeart.isChecked) {
                // 收藏
                vo.isCollect = 1
                mActivity.collect(vo.id)
            } else {
                // 取消收藏
                vo.isCollect = 0
                mActivity.unCollect(vo.id)
            }
        }
        itemViewHolder.tvEdit.setOnClickListener {
            if (!UserManager.isLogin(mActivity)) {
                mActivity.intent(LoginActivity::class.java)
                return@setOnClickListener
            }
            // The dialog receives this row's VO under the "vo" argument and returns the edited
            // copy through its listener.
            val dialog = EditIdeaDialog()
            val bundle = Bundle()
            bundle.putParcelable("vo", vo)
            dialog.arguments = bundle
            dialog.listener = object : EditIdeaDialog.EditStudyIdeaCallBackListener {
                override fun callBack(editVO: IdeaListVO) {
                    // Replaces the row at the position captured when this row was bound, then
                    // redraws the whole list.
                    data[position] = editVO
                    notifyDataSetChanged()
                }
            }
            dialog.setStyle(0, R.style.CustomDialog)
            val transaction = mActivity.supportFragmentManager
            dialog.show(transaction, "EditIdeaDialog")
        }
        // Login is checked before the confirmation appears; choosing cancel leaves deleteVO
        // untouched.
        itemViewHolder.tvDelete.setOnClickListener {
            if (!UserManager.isLogin(mActivity)) {
                mActivity.intent(LoginActivity::class.java)
                return@setOnClickListener
            }
            MaterialAlertDialogBuilder(mActivity)
                .setTitle("温馨提示")
                .setMessage("您确定要删除此条记录吗？")
                .setPositiveButton("确定"
                ) { dialog1: DialogInterface, _: Int ->
                    deleteVO = vo
                    // The row is now held in deleteVO, so the list keeps it until deleteVO() is
                    // called.
                    mActivity.deleteIdea(vo.id)
                    dialog1.dismiss()
                }
                .setNegativeButton("取消", null).show()
        }
    }

    /**
     * Looks up each child view of recycler_idea_list_item once per holder, so binding does not
     * have to search the layout again.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val civImg: CircleImageView = itemView.findViewById(R.id.civ_img)
        val tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
        val tvIdea: TextView = itemView.findViewById(R.id.tv_idea)
        val tvTag: TextView = itemView.findViewById(R.id.tv_tag)
        val tvEdit: TextView = itemView.findViewById(R.id.tv_edit)
        val tvDelete: TextView = itemView.findViewById(R.id.tv_delete)
        val btnHeart: ShineButton = itemView.findViewById(R.id.btn_heart)
        val btnLike: ShineButton = itemView.findViewById(R.id.btn_like)
        val tvSupportNum: TextView = itemView.findViewById(R.id.tv_support_num)
        val tvPublicTag: TextView = itemView.findViewById(R.id.tv_public_tag)
    }

    /**
     * Does nothing when no deletion is pending; otherwise it removes that item, redraws the list
     * and shows the empty layout when the last row goes.
     */
    fun deleteVO() {
        // 更新UI
        val deleteVO = this.deleteVO
        if (deleteVO != null) {
            // remove() matches by equals and drops only the first matching item.
            data.remove(deleteVO)
            notifyDataSetChanged()
            this.deleteVO = null
            if (data.isEmpty()) {
                mActivity.showEmptyLayout()
            }
        }
    }
}
