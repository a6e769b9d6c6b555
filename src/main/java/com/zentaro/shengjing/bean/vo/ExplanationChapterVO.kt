package com.zentaro.shengjing.bean.vo

/**
 * Equality compares all four fields, so a changed position yields a different value.
 */
data class ExplanationChapterVO(
    val id: Int,  //章节id
    val title: String, //章节标题
    val url: String, //章节路径
    val position: Int  //顺序
)
