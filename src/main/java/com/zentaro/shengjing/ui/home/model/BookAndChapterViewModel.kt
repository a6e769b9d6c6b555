package com.zentaro.shengjing.ui.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.zentaro.shengjing.api.Resource
import com.zentaro.shengjing.bean.result.BookResult
import com.zentaro.shengjing.db.bean.ContentHistoryVO
import com.zentaro.shengjing.repository.BookAndChapterRepository
import com.zentaro.shengjing.repository.ContentHistoryRepository

import java.util.HashMap

import javax.inject.Inject

/**
 * 书和章的 ViewModel 类
 * @property sjBookRepository BookAndChapterRepository 书和章相关接口的仓库实例
 * @property dbRepository ContentHistoryRepository 内容历史相关接口的仓库实例
 * @property bookLiveData MutableLiveData<Map<String, String>> 获取书结果 LiveData 实例
 * @property bookMap HashMap<String, String> 获取书结果接口 HashMap 集合参数容器
 * @property sjBookResult LiveData<Resource<BookResult>> 圣经主要内容的 API 结果 LiveData 实例
 * @property _contentHistoryVO MutableLiveData<ContentHistoryVO> 内容历史实体类 LiveData 实例
 * @property contentHistoryVO LiveData<ContentHistoryVO> 内容历史实体类 LiveData 实例
 *
 */
class BookAndChapterViewModel @Inject constructor(private val sjBookRepository: BookAndChapterRepository, private val dbRepository: ContentHistoryRepository) : ViewModel() {

    private val bookLiveData = MutableLiveData<Map<String, String>>()
    private val bookMap = HashMap<String, String>()
    /**
     * Every set of bookLiveData issues a new getMainBook request, even with the same map; bookMap
     * is the same instance as the emitted value.
     */
    var sjBookResult: LiveData<Resource<BookResult>> = bookLiveData.switchMap {
        sjBookRepository.getMainBook(bookMap)
    }

    private val _contentHistoryVO = MutableLiveData<ContentHistoryVO>()
    val contentHistoryVO: LiveData<ContentHistoryVO> = _contentHistoryVO

    /**
     * 主要经文-获取书列表
     * @param versionId Int 版本编号
     *
     */
    fun getBookResult(versionId: Int) {
        bookMap["versionId"] = versionId.toString()
        // Must be called on the main thread. For example, getBookResult(2) emits a map holding
        // versionId "2".
        bookLiveData.value = bookMap
    }

    /**
     * 查询内容历史数据
     * @return LiveData<ContentHistoryVO> 返回查询的 ContentHistoryVO 实体类 LiveData 实例
     */
    fun getContentHistory() = dbRepository.getContentHistory()

    /**
     * 异步保存/修改经文历史
     */
    suspend fun saveContentHistory(vo: ContentHistoryVO) {
        //同步查询内容历史数据
        val list = dbRepository.getContentHistoryByVersionIdSync()
        // With no stored history the given vo is inserted; otherwise only the first record
        // returned is changed.
        if (list.isEmpty()) dbRepository.insertHistory(vo) else {
            //用新的经文位置覆盖已有记录
            list[0].run {
                versionId = vo.versionId
                bookId = vo.bookId
                bookPosition = vo.bookPosition
                bookDesc = vo.bookDesc
                bookType = vo.bookType
                chapterPosition = vo.chapterPosition
            }
            dbRepository.updateHistory(list[0])
        }
    }

}
