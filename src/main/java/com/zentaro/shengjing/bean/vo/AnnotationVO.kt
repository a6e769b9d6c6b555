package com.zentaro.shengjing.bean.vo

/**
 * 经文注释：标题和内容
 */
data class AnnotationVO(
        val title: String,
        val content: String
)
