/*
 * Builds the LiveData streams of Resource values for audio categories, scripture versions,
 * category book lists, scripture book lists with their chapters, and chapter lists. Each public
 * method returns an anonymous subclass of a bound-resource helper and exposes it through
 * asLiveData. In each one, createCall asks ApiService, saveCallResult writes the answer through
 * the matching DAO, and loadFromDb or the two scripture loaders read it back. Query keys come from
 * the caller's HashMap and are read with !! and toInt, so a missing or non-numeric categoryId,
 * versionId, bookType, bookId or month throws. The last two methods read nothing from the
 * database.
 */
package com.zentaro.shengjing.repository

import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.AbsentLiveData
import com.zentaro.shengjing.api.ApiResponse
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.AudioNetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.api.SjBookDBNetworkBoundResource
import com.zentaro.shengjing.db.bean.CategoryTabVO
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO
import com.zentaro.shengjing.db.dao.AudioCategoryBookDao
import com.zentaro.shengjing.db.dao.AudioChapterDao
import com.zentaro.shengjing.db.dao.AudioSjBookListDao
import com.zentaro.shengjing.db.dao.CategoryTabDao
import com.zentaro.shengjing.db.dao.SjAudioVersionDao
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

/**
 * @描述: 音频相关repository
 **/

class SjAudioRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val categoryTabDao: CategoryTabDao,
    private val sjAudioVersionDao: SjAudioVersionDao,
    private val audioCategoryBookDao: AudioCategoryBookDao,
    private val audioChapterDao: AudioChapterDao,
    private val audioSjBookListDao: AudioSjBookListDao
) {

    /**
     * 获取音频分类列表
     */
    fun categoryList(): LiveData<Resource<List<CategoryTabVO>>> {
        // Categories are cached as one whole table. shouldFetch returns true only when the cached
        // list is non-null and non-empty.
        return object : AudioNetworkBoundResource<List<CategoryTabVO>, BaseResult<List<CategoryTabVO>>>(appExecutors) {

            //保存到数据库
            override fun saveCallResult(item: List<CategoryTabVO>?) {
                // A null or empty answer also clears the table, so the cache matches the latest
                // server list. For example, a server reply of [] leaves no rows, and a non-empty
                // reply replaces all rows rather than merging.
                if (null != item && item.isNotEmpty()) {
                    categoryTabDao.deleteAll()
                    categoryTabDao.insertAll(item)
                } else {
                    categoryTabDao.deleteAll()
                }

            }

            //是否从数据库中请求
            override fun shouldFetch(data: List<CategoryTabVO>?) = (!data.isNullOrEmpty())

            //加载数据库中的数据
            override fun loadFromDb(): LiveData<List<CategoryTabVO>> = categoryTabDao.getCategoryList()

            //请求服务端
            override fun createCall() = apiService.categoryList()

            override fun isCacheDB(): Boolean = true
        }.asLiveData()
    }

    /**
     * 获取经文版本列表
     */
    fun sjAudioVersionList(): LiveData<Resource<List<SjAudioVersionListVO>>> {
        // Follows the same pattern as categoryList, but for the version table: it deletes
        // everything, then inserts the new list. The DAO read it uses is called getCategoryList,
        // and here it returns version rows.
        return object : AudioNetworkBoundResource<List<SjAudioVersionListVO>, BaseResult<List<SjAudioVersionListVO>>>(appExecutors) {

            //保存到数据库
            override fun saveCallResult(item: List<SjAudioVersionListVO>?) {
                if (null != item && item.isNotEmpty()) {
                    sjAudioVersionDao.deleteAll()
                    sjAudioVersionDao.insertAll(item)
                } else {
                    sjAudioVersionDao.deleteAll()
                }
            }

            //是否从数据库中请求
            override fun shouldFetch(data: List<SjAudioVersionListVO>?) = (!data.isNullOrEmpty())

            //加载数据库中的数据
            override fun loadFromDb(): LiveData<List<SjAudioVersionListVO>> = sjAudioVersionDao.getCategoryList()

            //请求服务端
            override fun createCall() = apiService.sjAudioVersionList()

            override fun isCacheDB(): Boolean = true
        }.asLiveData()
    }

    /**
     * 获取分类书籍列表
     */
    fun getAudioCategoryBookList(map: HashMap<String, String>): LiveData<Resource<List<AudioCategoryBookListVO>>> {
        // The cache is partitioned by the categoryId key in map. The same key drives the delete,
        // the read, and the request parameters.
        return object : AudioNetworkBoundResource<List<AudioCategoryBookListVO>, BaseResult<List<AudioCategoryBookListVO>>>(appExecutors) {
            //保存到数据库
            override fun saveCallResult(item: List<AudioCategoryBookListVO>?) {
                if (null != item && item.isNotEmpty()) {
                    // The delete is limited to one category, so books cached for other categories
                    // survive. For example, refreshing categoryId "3" removes and rewrites only
                    // the category-3 rows.
                    audioCategoryBookDao.deleteAudioCategoryBookList(map["categoryId"]!!.toInt())
                    audioCategoryBookDao.insertAll(item)
                } else {
                    audioCategoryBookDao.deleteAudioCategoryBookList(map["categoryId"]!!.toInt())
                }
            }

            //是否从数据库中请求
            override fun shouldFetch(data: List<AudioCategoryBookListVO>?) = (!data.isNullOrEmpty())

            //加载数据库中的数据
            override fun loadFromDb(): LiveData<List<AudioCategoryBookListVO>> = audioCategoryBookDao.getAudioCategoryBookList(map["categoryId"]!!.toInt())

            //请求服务端
            override fun createCall() = apiService.getAudioCategoryBookList(map)

            override fun isCacheDB(): Boolean = true
        }.asLiveData()
    }

    /**
     * 获取圣经列表
     */
    fun getSjAudioBookList(map: HashMap<String, String>): LiveData<Resource<List<AudioSjBookListVO>>> {
        // The type arguments are, in order: the result list, the network body, the book rows read
        // from the database, and the chapter rows read from the database. Books and chapters are
        // stored by two different DAOs and joined again in dealDbData.
        return object : SjBookDBNetworkBoundResource<List<AudioSjBookListVO>, BaseResult<List<AudioSjBookListVO>>, List<AudioSjBookListVO>, List<AudioChapterVO>>(appExecutors) {
            //保存到数据库
            override fun saveCallResult(item: List<AudioSjBookListVO>) {
                if (item.isNotEmpty()) {
                    // Books are written under the versionId and bookType pair from map. Their
                    // chapters are handled by the steps below.
                    audioSjBookListDao.insert(map["versionId"]!!.toInt(), map["bookType"]!!.toInt(), item)

                    // Every book id is collected, including books whose chapters list is null or
                    // empty. This way the chapter write or delete covers the whole result and not
                    // just the books that carry chapters.
                    val bookIds: MutableList<Int> = ArrayList()
                    val bookChapters: MutableList<AudioChapterVO> = ArrayList()
                    item.forEach { audioSjBookWrapperVO ->
                        bookIds.add(audioSjBookWrapperVO.bookId)
                        if (!audioSjBookWrapperVO.chapters.isNullOrEmpty()) {
                            bookChapters.addAll(audioSjBookWrapperVO.chapters!!)
                        }
                    }

                    // If no book in the answer carries chapters, the chapter rows for all these
                    // book ids are deleted instead of written.
                    if (bookChapters.isNotEmpty()) {
                        audioChapterDao.insertSjBookChapter(bookIds, bookChapters)
                    } else {
                        audioChapterDao.deleteAudioSjBookChapterList(bookIds)
                    }
                } else {
                    // An empty answer removes only the book rows for this versionId and bookType.
                    // Chapter rows are not touched on this path.
                    audioSjBookListDao.deleteAudioSjBookList(map["versionId"]!!.toInt(), map["bookType"]!!.toInt())
                }
            }

            //是否从数据库中请求
            override fun shouldFetch(data: List<AudioSjBookListVO>?) = (!data.isNullOrEmpty())

            override fun loadSjBookDb(): LiveData<List<AudioSjBookListVO>> = audioSjBookListDao.getAudioSjBookList(map["versionId"]!!.toInt(), map["bookType"]!!.toInt())

            /**
             * Reads chapter rows for the given book ids from audioChapterDao, separately from the
             * book rows.
             */
            override fun loadSjBookChapterDb(bookIds: List<Int>): LiveData<List<AudioChapterVO>> = audioChapterDao.getAudioSjBookChapterList(bookIds)

            override fun createCall() = apiService.getSjAudioBookList(map)

            /**
             * Attaches chapters to books by matching bookId with a nested scan, which costs books
             * times chapters. It sets chapters on the passed objects in place and returns the same
             * list. For example, books 1 and 2 with chapters for 1, 1 and 2 give book 1 two
             * chapters and book 2 one. A book with no matches gets an empty list, not null.
             */
            override fun dealDbData(bookResult: List<AudioSjBookListVO>, bookChapterResult: List<AudioChapterVO>): List<AudioSjBookListVO> {
                for (item in bookResult) {
                    val bookList = ArrayList<AudioChapterVO>()
                    for (item2 in bookChapterResult) {
                        if (item2.bookId == item.bookId) {
                            bookList.add(item2)
                        }
                    }
                    item.chapters = bookList
                }
                return bookResult
            }

            /**
             * Keeps the input order and any duplicate ids. An empty list of books yields an empty
             * id list.
             */
            override fun getSjBookIds(data: List<AudioSjBookListVO>): List<Int> {
                val ids: MutableList<Int> = ArrayList()
                data.forEach { item ->
                    ids.add(item.bookId)
                }
                return ids
            }

        }.asLiveData()
    }

    /**
     * 获取非圣经每日轮读章节列表
     */
    fun getAudioCategoryBookChapterList(map: HashMap<String, String>): LiveData<Resource<List<AudioChapterVO>>> {
        // Non-scripture chapters are cached per bookId and month pair. A fresh answer goes to
        // insertCategoryBookChapter, and an empty one deletes just that pair's rows.
        return object : AudioNetworkBoundResource<List<AudioChapterVO>, BaseResult<List<AudioChapterVO>>>(appExecutors) {
            override fun isCacheDB(): Boolean = true
            //保存到数据库
            override fun saveCallResult(item: List<AudioChapterVO>?) {
                if (null != item && item.isNotEmpty()) {
                    audioChapterDao.insertCategoryBookChapter(map["bookId"]!!.toInt(), map["month"]!!.toInt(), item)
                } else {
                    audioChapterDao.deleteAudioCategoryBookChapterList(map["bookId"]!!.toInt(), map["month"]!!.toInt())
                }
            }

            //是否从数据库中请求
            override fun shouldFetch(data: List<AudioChapterVO>?) = (!data.isNullOrEmpty())

            //加载数据库中的数据
            override fun loadFromDb(): LiveData<List<AudioChapterVO>> = audioChapterDao.getAudioCategoryBookChapterList(map["bookId"]!!.toInt(), map["month"]!!.toInt())

            //请求服务端
            override fun createCall() = apiService.getAudioCategoryBookChapterList(map)
        }.asLiveData()
    }

    /**
     * 根据书籍id获取每日轮读章节列表
     */
    fun getNetWorkAudioSjBookChapterListByBookId(map: HashMap<String, String>): LiveData<Resource<List<AudioChapterVO>>> {
        // shouldFetch is always false here, and loadFromDb is AbsentLiveData. Even so,
        // saveCallResult still stores the answer under bookId, and other readers of
        // audioChapterDao can see those rows.
        return object : AudioNetworkBoundResource<List<AudioChapterVO>, BaseResult<List<AudioChapterVO>>>(appExecutors) {
            override fun isCacheDB(): Boolean = true
            //保存到数据库
            override fun saveCallResult(item: List<AudioChapterVO>?) {
                if (null != item && item.isNotEmpty()) {
                    audioChapterDao.insertSjBookChapter(map["bookId"]!!.toInt(), item)
                } else {
                    // A null or empty answer deletes the cached chapters for this one bookId.
                    audioChapterDao.deleteAudioSjBookChapterList(map["bookId"]!!.toInt())
                }
            }

            //是否从数据库中请求
            override fun shouldFetch(data: List<AudioChapterVO>?) = false

            //加载数据库中的数据
            override fun loadFromDb(): LiveData<List<AudioChapterVO>> = AbsentLiveData.create()


            //请求服务端
            override fun createCall() = apiService.getSjAudioChapterListByBookId(map)
        }.asLiveData()
    }

    /**
     * 根据版本Id和章节开始 结束章节ids 获取音频章节列表
     */
    fun getSjAudioChapterByVersionId(map: HashMap<String, String>): LiveData<Resource<List<AudioChapterVO>>> {
        // The result is keyed by versionId and a chapter range in map, but it is stored by book
        // id. shouldFetch is false and loadFromDb is absent, as in the method above.
        return object : AudioNetworkBoundResource<List<AudioChapterVO>, BaseResult<List<AudioChapterVO>>>(appExecutors) {
            override fun isCacheDB(): Boolean = true

            //保存到数据库
            override fun saveCallResult(item: List<AudioChapterVO>?) {
                if (null != item && item.isNotEmpty()) {
                    // All rows are saved under the bookId of the first chapter. For example,
                    // chapters whose first bookId is 5 are all inserted for book 5. A null or
                    // empty answer writes and deletes nothing.
                    audioChapterDao.insertSjBookChapter(item[0].bookId,item)
                }
            }

            //是否从数据库中请求
            override fun shouldFetch(data: List<AudioChapterVO>?) = false

            //加载数据库中的数据
            override fun loadFromDb(): LiveData<List<AudioChapterVO>> = AbsentLiveData.create()

            //请求服务端
            override fun createCall() = apiService.getSjAudioChapterByVersionId(map)
        }.asLiveData()
    }


}
