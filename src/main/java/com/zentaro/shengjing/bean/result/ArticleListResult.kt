/*
 * Holds a list of ArticleListVO items together with total, page and size integers.
 */
package com.zentaro.shengjing.bean.result

import com.zentaro.shengjing.bean.vo.ArticleListVO

data class ArticleListResult(
    val list: List<ArticleListVO>,
    val total: Int,
    val page: Int,
    val size: Int
)
