package com.zentaro.shengjing.bean.vo

//回复讨论
data class DiscussReplyVO(
        val discussId: Int,
        val discussUserId: Int, //发评人id
        val targetUserId: Int, //被评论人id
        val discussContent: String,
        val createDate: String,
        val discussParentId: Int,
        val discussType: Int,
        val supportNum: Int,
        val userName: String, val userImage: String, //评论者头像
        val targetName: String, val time: String, val isSupport: Boolean,
        val replyList: List<DiscussReplyVO>
)
