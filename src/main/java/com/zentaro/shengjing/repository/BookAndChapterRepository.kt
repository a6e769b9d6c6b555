/*
 * Serves a version's book list and the list of versions, each wrapped as LiveData of Resource by
 * the app's network-bound helpers. Books are cached per versionId in BookDao and regrouped into a
 * BookResult, and a network result replaces that version's rows. Versions are cached in
 * SjVersionDao and requested when an update is asked for or the cache is empty.
 */
package com.zentaro.shengjing.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.ApiResponse
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.DBNetworkBoundResource
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.BookResult
import com.zentaro.shengjing.db.bean.BookVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.db.dao.BookDao
import com.zentaro.shengjing.db.dao.SjVersionDao
import javax.inject.Inject
import javax.inject.Singleton

/*
 *圣经版本
 */
@Singleton
class BookAndChapterRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    internal val apiService: ApiService,
    internal val dao: BookDao,
    private val versionDao: SjVersionDao
) {

    /**
     * The map needs a numeric "versionId": it is read with !! and toInt(), so a missing key throws
     * NullPointerException and a non-number throws NumberFormatException. The whole map is also
     * sent as the request's parameters.
     */
    fun getMainBook(map: HashMap<String, String>): LiveData<Resource<BookResult>> {
        return object :
            DBNetworkBoundResource<BookResult, BaseResult<BookResult>, List<BookVO>>(appExecutors) {

            //保存网络请求的数据
            override fun saveCallResult(item: BookResult) {
                // New books go before old ones; for example, 3 new and 2 old books give 5 rows in
                // that order.
                val list = mutableListOf<BookVO>()
                list.addAll(item.newData)
                list.addAll(item.oldData)
                // Deleting first makes a fetch replace the version's rows rather than mix with
                // stale ones.
                dao.deleteBook(map["versionId"]!!.toInt())
                dao.insertAll(list)
            }

            //判断db是否需要网络请求获取数据
            override fun shouldFetch(data: List<BookVO>): Boolean {
                return data != null && data.isNotEmpty()
            }

            //加载db缓存的数据
            override fun loadFromDb(): LiveData<List<BookVO>> {
                return dao.getBookList(map["versionId"]!!.toInt())
            }

            //建立网络连接的call
            override fun createCall(): LiveData<ApiResponse<BaseResult<BookResult>>> {
                Log.d("bbb", "book进行网络请求")
                return apiService.getMainBook(map)
            }

            //处理db中的数据
            override fun dealDbData(data: List<BookVO>): BookResult {
                val newData = mutableListOf<BookVO>()
                val oldData = mutableListOf<BookVO>()
                // bookType 1 goes to newData, 2 goes to oldData, and any other value is dropped:
                // types [1, 2, 3, 1] give two new books and one old.
                data.forEach {
                    if (it.bookType == 1) {
                        newData.add(it)
                    }
                    if (it.bookType == 2) {
                        oldData.add(it)
                    }
                }
                // The version id and title come from the first new book, so an empty newData
                // throws IndexOutOfBoundsException and a null versionTitle throws
                // NullPointerException.
                return BookResult(
                    newData,
                    oldData,
                    newData[0].versionId,
                    newData[0].versionTitle!!
                )
            }

            //判断是否有必要发起网络连接
            override fun isRequestNetWork(data: List<BookVO>): Boolean {
                // The opposite of shouldFetch: true only for a null or empty cache.
                return data == null || data.isEmpty()
            }

            override fun isCacheDB(): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * 版本
     */
    fun getSjVersion(isUpdate: Boolean): LiveData<Resource<List<SjVersionVO>>> {
        return object :
            NetworkBoundResource<List<SjVersionVO>, BaseResult<List<SjVersionVO>>>(appExecutors) {

            //保存网络请求的数据
            override fun saveCallResult(item: List<SjVersionVO>) {
                // An empty response writes nothing and leaves the stored versions as they are.
                if (item != null && item.isNotEmpty()) {
                    versionDao.insertAll(item)
                }
            }

            //判断是否有必要发起网络连接
            override fun isRequestNetWork(data: List<SjVersionVO>?): Boolean {
                // isUpdate forces a request even when versions are cached.
                return isUpdate || data == null || data.isEmpty()
            }

            override fun shouldFetch(data: List<SjVersionVO>?): Boolean {
                return false
            }

            override fun onFetchFailed() {
                super.onFetchFailed()
            }

            //加载db缓存的数据
            override fun loadFromDb(): LiveData<List<SjVersionVO>> {
                return versionDao.getVersionList()
            }

            //建立网络连接的call
            override fun createCall(): LiveData<ApiResponse<BaseResult<List<SjVersionVO>>>> {
                return apiService.getSjVersion()
            }

            override fun isCacheDB(): Boolean {
                return true
            }
        }.asLiveData()
    }

}
