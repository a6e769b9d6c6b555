/*
 * Event object carrying an article id and a collect or clear-collect code.
 */
package com.zentaro.shengjing.common

class ArticleCollectMessageEvent(val event: Int, val articleId: Int) {
    companion object {
        const val EVENT_ARTICLE_COLLECT = 1// 文章收藏事件
        const val EVENT_ARTICLE_CL_COLLECT = 0 // 文章清除收藏事件
    }
}
