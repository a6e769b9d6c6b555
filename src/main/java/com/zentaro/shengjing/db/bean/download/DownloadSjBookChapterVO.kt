package com.zentaro.shengjing.db.bean.download

/**
 * One row of db_sj_book_chapter: the download record of a chapter, keyed by chapterId. status is the
 * download state (1 waiting, 2 downloading, 3 paused, 4 complete).
 */
data class DownloadSjBookChapterVO(
        var id: Int,
        val versionId: Int,
        val versionTitle: String?,
        val bookId: Int,
        val bookTitle: String,
        val bookImage: String,
        val categoryType: Int,
        val bookPosition: Int,
        val bookType: Int,
        val chapterId: Int,
        val chapterTitle: String,
        val chapterPosition: Int,
        val chapterUrl: String,
        val chapterSize: Int,
        val chapterTime: String,
        val chapterMonth: Int,
        var status: Int,
        var completeSize: Int
)
