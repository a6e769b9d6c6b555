package com.zentaro.shengjing.bean.vo

/**
 * isOpen is mutable and part of equals, so expanding an item changes its equality.
 */
data class ExplanationVO(
    val id: Int,        //id
    val position: Int, //选集顺序
    val title: String,  //选集名称
    val type: Int,      //类型
    var isOpen: Boolean //是否展开
)
