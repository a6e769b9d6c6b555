/*
 * Groups a title, bookCount and DownloadListVO list under one bookType, with a mutable isExpand.
 */
package com.zentaro.shengjing.bean.vo

data class SjAudioVersionVO(
        val bookType: Int,
        val title: String,
        val bookCount: Int,
        val list: List<DownloadListVO>,
        var isExpand: Boolean
)
