package com.zentaro.shengjing.bean.vo

//下载列表-章节信息
data class DownloadListVO(
        val bookId: Int,
        val title: String,
        val chapterId: Int,
        val categoryType: Int,//课程类别 1:普宁Ⅰ级；2:普宁Ⅱ级；3:保密级课程
        val bookType: Int //课程类型：1:免费课程, 2:中级课程开放, 3:中级课程未开放, 4:高级课程

)
