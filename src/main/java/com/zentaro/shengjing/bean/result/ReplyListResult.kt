/*
 * Bundles a ReplyDiscussVO list with integer page, size and count values, and its generated
 * equality compares all four.
 */
package com.zentaro.shengjing.bean.result

import com.zentaro.shengjing.bean.vo.ReplyDiscussVO

data class ReplyListResult(
        val page: Int,
        val size: Int,
        val count: Int,
        val list: List<ReplyDiscussVO>
)
