/*
 * Serves two cached reads to the UI as LiveData of Resource: the books of one version from
 * BookDao, and the version list from SjVersionDao. Each method returns an anonymous resource
 * object. Its overrides say how to read the database, when to call ApiService and how to store the
 * reply. For books they also say how to rebuild a BookResult from cached rows. The versionId entry
 * of the caller's map ties the delete, the insert and the query to the same version.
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

@Singleton
class SjBookRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val apiService: ApiService,
    private val dao: BookDao,
    private val versionDao: SjVersionDao
) {
    /**
     * 获取原文数据
     */
    fun getMainBook(map:HashMap<String, String>): LiveData<Resource<BookResult>> {
        return object :DBNetworkBoundResource<BookResult,BaseResult<BookResult>,List<BookVO>>(appExecutors){
            /**
             * Flattens the reply into one list, with new-type books before old-type ones. It
             * clears the stored rows of the requested version before inserting, so a refetch
             * replaces that version's books instead of adding to them. map["versionId"] must be
             * present and numeric, or the !! or toInt throws.
             */
            override fun saveCallResult(item: BookResult) {
                val list = ArrayList<BookVO>()
                list.addAll(item.newData)
                list.addAll(item.oldData)
                dao.deleteBook(map["versionId"]!!.toInt())
                dao.insertAll(list)
            }

            /**
             * True exactly when the cache has rows, which is the opposite of isRequestNetWork
             * below.
             */
            override fun shouldFetch(data: List<BookVO>): Boolean {
                return data != null && data.isNotEmpty()
            }

            override fun loadFromDb(): LiveData<List<BookVO>> {
                return dao.getBookList(map["versionId"]!!.toInt())
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<BookResult>>> {
                Log.d("bbb","book进行网络请求")
                return apiService.getMainBook(map)
            }

            /**
             * Rebuilds the API shape from cached rows: bookType 1 goes to newData, 2 goes to
             * oldData, and any other type is dropped. For example, rows typed 1, 1, 2 give two new
             * books and one old. Version id and title come from the first new-type row, so a cache
             * with no bookType 1 row, or with a null title, throws.
             */
            override fun dealDbData(data: List<BookVO>): BookResult {
                val newData = ArrayList<BookVO>()
                val oldData = ArrayList<BookVO>()
                for (vo in data){
                    if (vo.bookType == 1){
                        newData.add(vo)
                    }
                    if (vo.bookType == 2){
                        oldData.add(vo)
                    }
                }
                val versionTitle = newData[0].versionTitle
                val versionId =newData[0].versionId
                return BookResult(newData,oldData,versionId,versionTitle!!)
            }

            /**
             * Asks the network only when nothing is cached for this version.
             */
            override fun isRequestNetWork(data: List<BookVO>): Boolean {
                return data == null || data.isEmpty()
            }

            override fun isCacheDB(): Boolean {
                return true
            }

        }.asLiveData()
    }

    /**
     * 获取圣经版本号
     */
    fun getSjVersion(isUpdate:Boolean): LiveData<Resource<List<SjVersionVO>>> {

        return object : NetworkBoundResource<List<SjVersionVO>,BaseResult<List<SjVersionVO>>>(appExecutors){
            /**
             * An empty reply writes nothing, so the cached versions stay in place.
             */
            override fun saveCallResult(item: List<SjVersionVO>) {
                if (item != null && item.isNotEmpty()){
                    versionDao.insertAll(item)
                }
            }

            /**
             * Always false here; whether to call the API is decided only by isRequestNetWork.
             */
            override fun shouldFetch(data: List<SjVersionVO>?): Boolean {
                return false
            }

            /**
             * isUpdate forces a request even when versions are cached; otherwise only an empty
             * cache triggers one.
             */
            override fun isRequestNetWork(data: List<SjVersionVO>?): Boolean {
                return isUpdate || (data == null || data.isEmpty())
            }

            override fun onFetchFailed() {
                super.onFetchFailed()
            }

            override fun loadFromDb(): LiveData<List<SjVersionVO>> {
                return versionDao.getVersionList()
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<List<SjVersionVO>>>> {
                return apiService.getSjVersion()
            }
            override fun isCacheDB(): Boolean {
                return true
            }

        }.asLiveData()
    }

}
