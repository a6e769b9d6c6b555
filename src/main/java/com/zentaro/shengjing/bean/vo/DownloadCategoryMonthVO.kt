package com.zentaro.shengjing.bean.vo

//下载列表-章节信息按月份查询接口
data class DownloadCategoryMonthVO(
        val bookId: Int,
        val chapterMonth: Int

)
