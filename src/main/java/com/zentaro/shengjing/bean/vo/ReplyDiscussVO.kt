/*
 * Carries one discussion entry with author and target names, nesting child replies recursively
 * through replyList.
 */
package com.zentaro.shengjing.bean.vo

/**
 * supportNum and isSupport are the only var fields, so they can change in place.
 */
data class ReplyDiscussVO(
        val discussId: Int,
        val discussUserId: Int,
        val targetUserId: Int,
        val discussContent: String,
        val createDate: String,
        val discussParentId: Int,
        val discussType: Int,
        var supportNum: Int,
        val userName: String,
        val userImage: String,
        val targetName: String,
        val time: String,
        var isSupport: Boolean,
        val replyList: List<ReplyDiscussVO>,
)
