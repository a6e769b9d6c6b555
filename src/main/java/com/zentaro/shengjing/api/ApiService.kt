/*
 * Declares the Retrofit endpoint interface for the app's backend: each method binds one relative
 * path to an HTTP verb and a response type wrapped in BaseResult. Most methods return
 * LiveData<ApiResponse<...>>, which Retrofit can only build through a LiveData call adapter
 * registered on its instance, so those requests start when the LiveData gains an active observer.
 * The suspend methods instead return the BaseResult directly, and failures surface as exceptions
 * thrown to the calling coroutine. Paths have no leading slash, so Retrofit resolves each against
 * the base URL's path.
 */
package com.zentaro.shengjing.api

import androidx.lifecycle.LiveData

import com.zentaro.bean.BaseResult
import com.zentaro.shengjing.bean.HomeResult
import com.zentaro.shengjing.bean.result.ArticleListResult
import com.zentaro.shengjing.bean.result.BookResult
import com.zentaro.shengjing.bean.result.CollectExplanationListResult
import com.zentaro.shengjing.bean.result.DiscussListResult
import com.zentaro.shengjing.bean.result.EveryDayGospelResult
import com.zentaro.shengjing.bean.result.HomeDataResult
import com.zentaro.shengjing.bean.result.IdeaListResult
import com.zentaro.shengjing.bean.result.InitGospelResult
import com.zentaro.shengjing.bean.result.LrcResult
import com.zentaro.shengjing.bean.result.NoticeListResult
import com.zentaro.shengjing.bean.result.ReplyListResult
import com.zentaro.shengjing.bean.result.SjCategoryBookListResult
import com.zentaro.shengjing.bean.result.SupportResult
import com.zentaro.shengjing.bean.result.UserResult
import com.zentaro.shengjing.bean.vo.AnnotationVO
import com.zentaro.shengjing.bean.vo.ApkUpdateVO
import com.zentaro.shengjing.bean.vo.DiscussVO
import com.zentaro.shengjing.bean.vo.ExplanationBookVO
import com.zentaro.shengjing.bean.vo.ExplanationChapterVO
import com.zentaro.shengjing.bean.vo.ExplanationContentVO
import com.zentaro.shengjing.bean.vo.ExplanationVO
import com.zentaro.shengjing.bean.vo.IdeaListVO
import com.zentaro.shengjing.bean.vo.ReplyDiscussVO
import com.zentaro.shengjing.bean.vo.SearchListVO
import com.zentaro.shengjing.db.bean.CategoryTabVO
import com.zentaro.shengjing.db.bean.ContentVO
import com.zentaro.shengjing.db.bean.SjVersionVO
import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO
import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO
import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO

import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 接口定义
 */
interface ApiService {

    /**
     * Takes no parameters, so the request carries nothing beyond what the shared Retrofit client
     * adds.
     */
    @GET("home")
    fun home(): LiveData<ApiResponse<BaseResult<HomeResult>>>

    @POST("search")
    fun search(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<SearchListVO>>>>

    @POST("explanationBook")
    fun explanationBook(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<ExplanationBookVO>>>>

    @POST("explanationChapter")
    fun explanationChapter(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<ExplanationChapterVO>>>>

    /**
     * Returns a single ExplanationContentVO, while explanationContentList further down returns a
     * list of the same type.
     */
    @POST("explanationContent")
    fun explanationContent(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<ExplanationContentVO>>>

    @GET("explanation")
    fun explanation(): LiveData<ApiResponse<BaseResult<List<ExplanationVO>>>>

    @POST("explanationContentList")
    fun explanationContentList(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<ExplanationContentVO>>>>

    /**
     * The previous, next and current content calls share one parameter shape and one response type
     * and differ only in path; the server decides which entry each returns from the map.
     */
    @POST("explanationPreviousContent")
    fun explanationPreviousContent(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<ExplanationContentVO>>>

    @POST("explanationNextContent")
    fun explanationNextContent(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<ExplanationContentVO>>>

    @POST("explanationCurrentContent")
    fun explanationCurrentContent(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<ExplanationContentVO>>>

    @FormUrlEncoded
    @POST("getSystemNotice")
    fun getSystemNotice(@Field("readTime") readTime: Int): LiveData<ApiResponse<BaseResult<String>>>

    @FormUrlEncoded
    @POST("getUserInfo")
    fun getUserInfo(@Field("uid") uid: Int): LiveData<ApiResponse<BaseResult<UserResult>>>

    /**
     * The Kotlin name and the server path differ; calls go to getEveryDayGospelNew, with versionId
     * appended as a query parameter.
     */
    @GET("getEveryDayGospelNew")
    fun getEveryDayGospel(@Query("versionId") versionId: Int): LiveData<ApiResponse<BaseResult<EveryDayGospelResult>>>

    @GET("initGospelData")
    fun initGospelData(): LiveData<ApiResponse<BaseResult<InitGospelResult>>>

    @GET("getHomeData")
    fun getHomeData(@Query("versionId") versionId: Int): LiveData<ApiResponse<BaseResult<HomeDataResult>>>

    @POST("login")
    fun login(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<UserResult>>>

    @POST("categoryList")
    fun categoryList(): LiveData<ApiResponse<BaseResult<List<CategoryTabVO>>>>

    @GET("getMainBook")
    fun getMainBook(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<BookResult>>>

    /**
     * Being a suspend function, it skips the ApiResponse wrapper: a non-2xx status is thrown as an
     * HTTP exception instead of being delivered as a value.
     */
    @POST("getArticleList")
    suspend fun getArticleList(@QueryMap map: HashMap<String, String>): BaseResult<ArticleListResult>

    @POST("getAnnotation")
    fun getAnnotation(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<AnnotationVO>>>>

    @POST("getContentByPosition")
    fun getContentByPosition(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<ContentVO>>>>

    /**
     * The data field carries the collected state as a Boolean; collectArticle and
     * cancelCollectArticle below return untyped Any data.
     */
    @POST("isArticleCollect")
    fun isArticleCollect(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Boolean>>>

    @POST("collectArticle")
    fun collectArticle(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @POST("cancelCollectArticle")
    fun cancelCollectArticle(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @POST("collectArticleList")
    fun collectArticleList(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<ArticleListResult>>>

    @POST("collectExplanationChapter")
    fun collectExplanationChapter(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @POST("unCollectExplanationChapter")
    fun unCollectExplanationChapter(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    /**
     * Like getArticleList, a suspend call returning the BaseResult directly for use from a
     * coroutine.
     */
    @POST("collectExplanationList")
    suspend fun collectExplanationList(@QueryMap map: HashMap<String, String>): BaseResult<CollectExplanationListResult>

    @POST("feedback")
    fun feedback(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    /**
     * A suspend call whose result data is Any, so callers can only read BaseResult's own fields.
     */
    @POST("recordPlayerError")
    suspend fun recordPlayerError(@QueryMap map: HashMap<String, String>): BaseResult<Any>

    @POST("messageNum")
    fun messageNum(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Int>>>

    @POST("notice")
    suspend fun notice(@QueryMap map: HashMap<String, String>): BaseResult<NoticeListResult>

    @POST("support")
    fun support(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @POST("unSupport")
    fun unSupport(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @POST("supportIdea")
    fun supportIdea(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @POST("unSupportIdea")
    fun unSupportIdea(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    /**
     * sjAudioVersionList is a POST and getSjVersion is a GET; neither takes parameters.
     */
    @POST("sjAudioVersionList")
    fun sjAudioVersionList():  LiveData<ApiResponse<BaseResult<List<SjAudioVersionListVO>>>>

    @GET("getSjVersion")
    fun getSjVersion():  LiveData<ApiResponse<BaseResult<List<SjVersionVO>>>>

    @POST("getSjAudioChapterByVersionId")
    fun getSjAudioChapterByVersionId(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<AudioChapterVO>>>>

    @POST("getSjAudioBookList")
    fun getSjAudioBookList(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<AudioSjBookListVO>>>>

    @POST("collectIdea")
    fun collectIdea(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @POST("unCollectIdea")
    fun unCollectIdea(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @POST("ideaCollectList")
    fun ideaCollectList(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<IdeaListResult>>>

    @POST("getSjAudioChapterListByBookId")
    fun getSjAudioChapterListByBookId(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<AudioChapterVO>>>>

    /**
     * The previous and next audio chapter lookups both send bookId as a form field and return a
     * list of chapters as a suspend result.
     */
    @FormUrlEncoded
    @POST("getPreviousSjChapterAudioByBookId")
    suspend fun getPreviousSjChapterAudioByBookId(@Field("bookId") bookId: Int): BaseResult<List<AudioChapterVO>>

    @FormUrlEncoded
    @POST("getNextSjChapterAudioByBookId")
    suspend fun getNextSjChapterAudioByBookId(@Field("bookId") bookId: Int): BaseResult<List<AudioChapterVO>>

    /**
     * Send and edit both return the resulting IdeaListVO, while delete returns Any.
     */
    @POST("sendStudyIdea")
    fun sendStudyIdea(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<IdeaListVO>>>

    @POST("editStudyIdea")
    fun editStudyIdea(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<IdeaListVO>>>

    @POST("deleteStudyIdea")
    fun deleteStudyIdea(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @POST("studyIdeaList")
    fun studyIdeaList(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<IdeaListResult>>>

    @POST("discussList")
    fun discussList(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<DiscussListResult>>>

    @POST("sendDiscuss")
    fun sendDiscuss(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<DiscussVO>>>

    @POST("sendReply")
    fun sendReply(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<ReplyDiscussVO>>>

    @POST("getReplyListById")
    fun getReplyListById(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<ReplyListResult>>>

    @POST("sjContentFeedback")
    fun sjContentFeedback(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<Any>>>

    @POST("getSupportData")
    fun getSupportData(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<SupportResult>>>

    /**
     * device is sent as a form field; the response describes an available update as ApkUpdateVO.
     */
    @FormUrlEncoded
    @POST("appVersionUpdate")
    fun appVersionUpdate(@Field("device") device: Int): LiveData<ApiResponse<BaseResult<ApkUpdateVO>>>

    @POST("getSjAudioVersionBookList")
    fun getSjAudioVersionBookList(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<SjCategoryBookListResult>>>

    @POST("getAudioCategoryBookList")
    fun getAudioCategoryBookList(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<AudioCategoryBookListVO>>>>

    @POST("getAudioCategoryBookChapterList")
    fun getAudioCategoryBookChapterList(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<List<AudioChapterVO>>>>

    /**
     * Returns an LrcResult through the same LiveData wrapper as the other audio lookups.
     */
    @POST("getLrcUrl")
    fun getLrcUrl(@QueryMap map: HashMap<String, String>): LiveData<ApiResponse<BaseResult<LrcResult>>>

}
