package com.zentaro.shengjing.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.repository.ContentHistoryRepository
import com.zentaro.shengjing.repository.SjBookRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 经文页面的数据交换 ViewModel
 * @property sjBookRepository SjBookRepository 书相关仓库
 * @property repository ContentHistoryRepository 内容历史仓库
 *
 */
class ContentViewModel @Inject constructor(private val sjBookRepository: SjBookRepository, private val repository: ContentHistoryRepository) : ViewModel() {

    private val saveLock = Mutex()

    /**
     * 异步保存/修改经文历史
     */
    fun saveContentHistory(vo: ContentHistoryVO) = viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
        // The lock is taken on the caller's thread, so saves run one at a time in the order the pages
        // were turned and the last page turned to is the one kept.
        saveLock.withLock {
        //同步查询内容历史数据
        val list = repository.getContentHistoryByVersionIdSync()
        // The query and write run on Room's threads, off the main thread. An empty
        // result inserts vo; otherwise the first record takes the new position.
        if (list.isEmpty()) repository.insertHistory(vo) else {
            //用新的经文位置覆盖已有记录
            list[0].run {
                // Only these six fields are copied; every other field of the stored record keeps
                // its value.
                versionId = vo.versionId
                bookId = vo.bookId
                bookPosition = vo.bookPosition
                bookDesc = vo.bookDesc
                bookType = vo.bookType
                chapterPosition = vo.chapterPosition
            }
            repository.updateHistory(list[0])
        }
        }
    }


    /**
     * 版本相关操作
     * @param isUpdate Boolean 是否更新版本
     *
     */
    fun getSjVersion(isUpdate: Boolean): LiveData<Resource<List<SjVersionVO>>> = sjBookRepository.getSjVersion(isUpdate)

}
