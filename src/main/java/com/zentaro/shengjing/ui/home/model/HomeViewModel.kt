package com.zentaro.shengjing.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.zentaro.shengjing.db.bean.ContentVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.repository.HomeRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 主页的数据交换 ViewModel
 * @property repository HomeRepository 主页仓库
 * @property versionIdLiveData MutableLiveData<Int> 获取每日福音的 api LiveData
 * @property home LiveData<Resource<HomeDataResult>> 获取每日福音的 api LiveData
 * @property contentHistoryVO LiveData<ContentHistoryVO> 内容历史实体类 LiveData 实例
 * @property _versionVO MutableLiveData<SjVersionVO> 版本实体类 LiveData 实例
 * @property versionVO LiveData<SjVersionVO> 版本实体类 LiveData 实例 只读取修改后的值，不允许在外部直接修改值
 * @property _contentList MutableLiveData<List<ContentVO>> 经文列表实体类 LiveData 实例
 * @property contentList LiveData<List<ContentVO>> 经文列表实体类 LiveData 实例 只读取修改后的值，不允许在外部直接修改值
 *
 */
class HomeViewModel @Inject constructor(val repository: HomeRepository) : ViewModel() {

    /**
     * Each set, even to the same id, triggers a new getHomeData request through the switchMap.
     */
    private val versionIdLiveData = MutableLiveData<Int>()
    val home = versionIdLiveData.switchMap {
        repository.getHomeData(it)
    }

    /**
     * Obtained once at construction and shared by every observer.
     */
    val contentHistoryVO = repository.getContentHistory()
    private val _versionVO = MutableLiveData<SjVersionVO>()
    /**
     * Exposed as read-only LiveData; only this class sets the value.
     */
    val versionVO = _versionVO as LiveData<SjVersionVO>

    private val _contentList = MutableLiveData<List<ContentVO>>()
    val contentList = _contentList as LiveData<List<ContentVO>>

    /**
     * 获取每日福音
     * @param versionId Int 版本编号
     */
    fun getEveryDayGospel(versionId: Int) {
        versionIdLiveData.value = versionId
    }

    /**
     * 获取指定版本编号的版本表数据
     * @param versionId Int 版本编号
     */
    fun getSjVersionVO(versionId: Int) = viewModelScope.launch {
        // viewModelScope runs on the main dispatcher, so assigning value directly is allowed. If
        // the ViewModel is cleared first, the launch is cancelled and nothing is set.
        _versionVO.value = repository.getSjVersionVO(versionId)
    }

    /**
     * 获取经文内容
     * @param versionId Int 版本编号
     * @param bookId Int 书编号
     * @param chapterPosition Int 章节号
     */
    fun getContentList(versionId: Int, bookId: Int, chapterPosition: Int) = viewModelScope.launch {
        // Each call launches separately, so a later call's result may arrive before an earlier
        // one's.
        _contentList.value = repository.getContentList(versionId, bookId, chapterPosition)
    }
}
