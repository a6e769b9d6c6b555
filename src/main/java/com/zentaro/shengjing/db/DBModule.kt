/*
 * Dagger module that builds the Room database once and derives every DAO binding from it.
 * provideDb needs the Application to create the store. Every DAO provider takes the resulting
 * AppRoomDataBase as its input, so Dagger resolves provideDb first and every DAO comes from the
 * same database object. All bindings are @Singleton-scoped, so each is created once within the
 * component that installs this module.
 */
package com.zentaro.shengjing.db

import android.app.Application
import androidx.room.Room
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
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DBModule {

    /**
     * Creates the database file named sj_db. fallbackToDestructiveMigration makes Room drop and
     * recreate all tables when the schema version changes without a supplied migration. On such an
     * upgrade every stored row is lost rather than the app failing to open the database.
     */
    @Singleton
    @Provides
    fun provideDb(app: Application): AppRoomDataBase {
        return Room
                .databaseBuilder(app, AppRoomDataBase::class.java, "sj_db")
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Every DAO provider below follows the same pattern: it receives the singleton database and
     * returns that database's accessor result, so the DAOs never outlive or differ from it.
     */
    @Singleton
    @Provides
    fun provideContentDao(db: AppRoomDataBase): ContentDao {
        return db.contentDao()
    }

    @Singleton
    @Provides
    fun provideContentHistoryDao(db: AppRoomDataBase): ContentHistoryDao {
        return db.contentHistoryDao()
    }

    @Singleton
    @Provides
    fun provideSjVersionDao(db: AppRoomDataBase): SjVersionDao {
        return db.sjVersionDao()
    }

    @Singleton
    @Provides
    fun provideBookDao(db: AppRoomDataBase): BookDao {
        return db.bookDao()
    }

    @Singleton
    @Provides
    fun provideCategoryTabDao(db: AppRoomDataBase): CategoryTabDao {
        return db.categoryTabDao()
    }

    @Singleton
    @Provides
    fun provideSjAudioVersionDao(db: AppRoomDataBase): SjAudioVersionDao {
        return db.sjAudioVersionDao()
    }

    /**
     * Delegates to getAudioCategoryBookDao, the one accessor whose name does not match its
     * provider's pattern.
     */
    @Singleton
    @Provides
    fun provideAudioCategoryBookDao(db: AppRoomDataBase): AudioCategoryBookDao {
        return db.getAudioCategoryBookDao()
    }

    @Singleton
    @Provides
    fun provideDownloadSjBookChapterDao(db: AppRoomDataBase): DownloadSjBookChapterDao {
        return db.downloadSjBookChapterDao()
    }

    @Singleton
    @Provides
    fun provideDownloadCategoryBookChapterDao(db: AppRoomDataBase): DownloadCategoryBookChapterDao {
        return db.downloadCategoryBookChapterDao()
    }

    @Singleton
    @Provides
    fun providePlayHistoryDao(db: AppRoomDataBase): PlayHistoryDao {
        return db.playHistoryDao()
    }

    @Singleton
    @Provides
    fun provideAudioChapterDao(db: AppRoomDataBase): AudioChapterDao {
        return db.audioChapterDao()
    }

    @Singleton
    @Provides
    fun provideAudioSjBookListDao(db: AppRoomDataBase): AudioSjBookListDao {
        return db.audioSjBookListDao()
    }

    @Singleton
    @Provides
    fun provideDownloadTempAudioChapterDao(db: AppRoomDataBase): DownloadTempAudioChapterDao {
        return db.downloadTempAudioChapterDao()
    }
}
