/*
 * Declares the app's Room database contract: each abstract accessor returns one DAO, and DBModule
 * builds a single instance of this class and exposes every accessor's result for injection.
 */
package com.zentaro.shengjing.db

import androidx.room.RoomDatabase
import com.zentaro.shengjing.db.dao.AudioCategoryBookDao
import com.zentaro.shengjing.db.dao.AudioChapterDao
import com.zentaro.shengjing.db.dao.AudioSjBookListDao
import com.zentaro.shengjing.db.dao.BookDao
import com.zentaro.shengjing.db.dao.CategoryTabDao
import com.zentaro.shengjing.db.dao.ContentDao
import com.zentaro.shengjing.db.dao.ContentHistoryDao
import com.zentaro.shengjing.db.dao.DownloadCategoryBookChapterDao
import com.zentaro.shengjing.db.dao.DownloadSjBookChapterDao
import com.zentaro.shengjing.db.dao.DownloadTempAudioChapterDao
import com.zentaro.shengjing.db.dao.PlayHistoryDao
import com.zentaro.shengjing.db.dao.SjAudioVersionDao
import com.zentaro.shengjing.db.dao.SjVersionDao

/**
 * Abstract because Room's databaseBuilder in DBModule supplies the concrete subclass. A DAO added
 * here also needs a matching provider in DBModule if it is to be injected.
 */
abstract class AppRoomDataBase : RoomDatabase() {

    abstract fun contentDao(): ContentDao

    abstract fun contentHistoryDao(): ContentHistoryDao

    abstract fun sjVersionDao(): SjVersionDao

    abstract fun bookDao(): BookDao

    abstract fun categoryTabDao(): CategoryTabDao

    abstract fun sjAudioVersionDao(): SjAudioVersionDao

    /**
     * Unlike the other accessors, this one carries a get prefix.
     * DBModule.provideAudioCategoryBookDao calls it by this exact name, so renaming it means
     * updating that call.
     */
    abstract fun getAudioCategoryBookDao(): AudioCategoryBookDao

    abstract fun downloadSjBookChapterDao(): DownloadSjBookChapterDao

    abstract fun downloadCategoryBookChapterDao(): DownloadCategoryBookChapterDao

    abstract fun playHistoryDao(): PlayHistoryDao

    abstract fun audioChapterDao(): AudioChapterDao

    abstract fun audioSjBookListDao(): AudioSjBookListDao

    abstract fun downloadTempAudioChapterDao(): DownloadTempAudioChapterDao
}
