/*
 * Holds a list of DiscussVO items together with count, page and size integers.
 */
package com.zentaro.shengjing.bean.result

import com.zentaro.shengjing.bean.vo.DiscussVO

data class DiscussListResult(
    val count: Int,
    val page: Int,
    val size: Int,
    val list: List<DiscussVO>
)
