package com.zentaro.shengjing.bean.vo

//讨论
data class DiscussVO(
        val discussId: Int,
        val discussUserId: Int,
        val discussParentId: Int,
        val discussContent: String,
        var supportNum: Int,
        val userName: String,val userImage: String,
        val createDate: String,var isSupport: Boolean,
        val time: String,
        val replyList: List<ReplyDiscussVO>)
