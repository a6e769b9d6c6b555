/*
 * Holds page, size and total integers alongside a list of CollectExplanationListVO items.
 */
package com.zentaro.shengjing.bean.result

import com.zentaro.shengjing.bean.vo.CollectExplanationListVO

data class CollectExplanationListResult(
    val page: Int,
    val size: Int,
    val total: Int,
    val list: List<CollectExplanationListVO>
)
