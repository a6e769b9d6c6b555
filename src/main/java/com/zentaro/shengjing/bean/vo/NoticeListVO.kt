/*
 * Holds one notice's id, title, content and creation time, kept from code shrinking.
 */
package com.zentaro.shengjing.bean.vo

import androidx.annotation.Keep

@Keep
data class NoticeListVO(
    val id: Int,                //id
    val noticeTitle: String,    //标题
    val noticeContent: String,  //内容
    val createDate: String //创建时间
)
