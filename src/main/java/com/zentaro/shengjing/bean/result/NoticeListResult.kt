/*
 * Holds a list of NoticeListVO items together with integer total, page and size values.
 */
package com.zentaro.shengjing.bean.result

import com.zentaro.shengjing.bean.vo.NoticeListVO

data class NoticeListResult(
        val list: List<NoticeListVO>,
        val total: Int,
        val page: Int,
        val size: Int
)
