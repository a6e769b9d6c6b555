/*
 * Loads verse content for one book, position and set of versions from ContentDao, and asks the API
 * only for versions not yet cached. isRequestNetWork and loadFromDb share the dbVersionIds field
 * and the caller's map. When versions are missing, the map's versionIds is rewritten to just
 * those, so createCall fetches only them. dbVersionIds keeps the full list, so the database query
 * still covers every requested version. The caller's map is changed in place.
 */
package com.zentaro.shengjing.repository

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.api.ApiResponse
import com.zentaro.shengjing.api.ApiService
import com.zentaro.shengjing.api.ApiSuccessResponse
import com.zentaro.shengjing.api.AppExecutors
import com.zentaro.shengjing.api.NetworkBoundResource
import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.ContentVO
import com.zentaro.shengjing.db.dao.ContentDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SjContentRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val contentDao: ContentDao,
    private val apiService: ApiService
) {
    /**
     * 根据书卷，段落，版本号查询
     */
    fun getContentByPosition(map:HashMap<String,String>): LiveData<Resource<List<ContentVO>>> {
        return object :NetworkBoundResource<List<ContentVO>,BaseResult<List<ContentVO>>>(appExecutors){
            /**
             * Full requested versionIds string, saved before the map is narrowed; it stays null
             * until isRequestNetWork finds missing versions.
             */
            var dbVersionIds:String?=null
            override fun saveCallResult(item: List<ContentVO>) {
                // Empty replies are not saved.
                if (item != null && item.isNotEmpty()){
                    Log.d("aaa","数据保存======"+item)
                    contentDao.insertAll(item)
                }
            }

            /**
             * True whenever the cache has any rows.
             */
            override fun shouldFetch(data: List<ContentVO>?): Boolean {
                return data != null && data.isNotEmpty()
            }

            /**
             * Takes version ids from the leading rows with contentPosition 1 and stops at the
             * first other row. For example, a request for "1,2,3" with cached leading rows for
             * versions 1 and 2 gives [1, 2]. Since 3 > 2, versionIds becomes "3", dbVersionIds
             * keeps "1,2,3" and the map now sends "3". A request is made only when more versions
             * are asked for than found; an equal count returns false.
             */
            override fun isRequestNetWork(data: List<ContentVO>?): Boolean {
                if (data == null || data.isEmpty()){
                    return true
                }else{
                    val dbVersionIdList = ArrayList<String>()
                    for (vo in data){
                        if (vo.contentPosition == 1){
                            dbVersionIdList.add(vo.versionId.toString())
                        }else{
                            break
                        }
                    }
                    val requestVersionIds = map["versionIds"]!!.split(",")
                    Log.d("aaa","dbVersionIds====="+dbVersionIdList+"======requestVersionIds======"+requestVersionIds)
                    if (requestVersionIds.size > dbVersionIdList.size){
                        var versionIds = ""
                        for (item in requestVersionIds){
                            if (!dbVersionIdList.contains(item)){
                                // Joins the missing ids with commas, with no comma before the
                                // first id.
                                versionIds += if (TextUtils.isEmpty(versionIds)) item else ",$item"
                            }
                        }
                        dbVersionIds = map["versionIds"]
                        map["versionIds"] = versionIds
                        return true
                    }
                }
                return false
            }

            override fun onFetchFailed() {
                super.onFetchFailed()
            }

            override fun processResponse(response: ApiSuccessResponse<BaseResult<List<ContentVO>>>): List<ContentVO> {
                return super.processResponse(response)
            }

            override fun setStrategy(): Int {
                return 2
            }

            override fun loadFromDb(): LiveData<List<ContentVO>> {
                val bookId = map["bookId"]
                val position = map["position"]
                // Prefers the full list saved before narrowing, so rows for versions already
                // cached and for newly fetched ones are both matched. The map must hold bookId,
                // position and versionIds, or the !! throws.
                val versionIds = if (dbVersionIds != null) dbVersionIds else map["versionIds"]
                Log.d("aaa",bookId+"======="+position+"======="+versionIds)
                return contentDao.findContentByBookIdAndPosition(bookId!!,position!!, versionIds!!.split(",")
                )
            }

            override fun createCall(): LiveData<ApiResponse<BaseResult<List<ContentVO>>>> {
                return apiService.getContentByPosition(map)
            }
            override fun isCacheDB(): Boolean {
                return true
            }

        }.asLiveData()
    }
}
