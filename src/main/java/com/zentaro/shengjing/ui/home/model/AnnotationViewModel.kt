package com.zentaro.shengjing.ui.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.zentaro.shengjing.repository.AnnotationRepository

import java.util.HashMap

import javax.inject.Inject

/**
 * 标注相关的 ViewModel
 * @property repository AnnotationRepository 标注相关接口的仓库实例
 * @property annotationListLiveData MutableLiveData<HashMap<String, String>> 标注列表 [getAnnotation] 方法参数传递 HashMap 集合的数据容器
 * @property annotationListMap HashMap<String, String> 标注列表 [getAnnotation] 方法参数数据容器
 * @property annotationList LiveData<Resource<List<AnnotationVO>>> 标注列表 api 获取的数据 LiveData 实例
 */
class AnnotationViewModel @Inject constructor(val repository: AnnotationRepository) : ViewModel() {

    /**
     * Setting this triggers the switchMap below, which calls repository.getAnnotation with the
     * emitted map.
     */
    private val annotationListLiveData = MutableLiveData<HashMap<String, String>>()
    /**
     * One map is reused for every call; all three keys are overwritten each time, so no key from
     * an earlier call remains.
     */
    private val annotationListMap = HashMap<String, String>()

    val annotationList = annotationListLiveData.switchMap {
        repository.getAnnotation(it)
    }

    /**
     * 标注列表-获取唯一的标注内容 ViewModel 方法
     * @param bookType Int 经文类型
     * @param bookPosition Int 书编号
     * @param chapterPosition Int 章节号
     */
    fun getAnnotation(bookType: Int, bookPosition: Int, chapterPosition: Int) {
        annotationListMap["bookType"] = bookType.toString()
        annotationListMap["bookPosition"] = bookPosition.toString()
        annotationListMap["chapterPosition"] = chapterPosition.toString()
        // LiveData.setValue must run on the main thread.
        annotationListLiveData.value = annotationListMap
    }

}
