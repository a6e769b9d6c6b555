/*
 * Holds two separate lists of the same ArticleListVO type, named loop and article.
 */
package com.zentaro.shengjing.bean.result

import com.zentaro.shengjing.bean.vo.ArticleListVO

data class InitGospelResult(
    val loop: List<ArticleListVO>,
    val article: List<ArticleListVO>
)
