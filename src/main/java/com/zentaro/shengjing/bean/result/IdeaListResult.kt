/*
 * Holds a list of IdeaListVO items together with count, page and size integers.
 */
package com.zentaro.shengjing.bean.result

import com.zentaro.shengjing.bean.vo.IdeaListVO

data class IdeaListResult(
    val count: Int,
    val page: Int,
    val size: Int,
    val list: List<IdeaListVO>
)
