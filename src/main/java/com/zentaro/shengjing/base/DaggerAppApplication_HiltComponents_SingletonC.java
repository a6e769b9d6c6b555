/*
 * Builds the app's object graph for the application scope and hands out nested containers for the
 * activity-retained, activity, fragment, view, view-model and service scopes. Builder.build
 * supplies three modules, and the constructor stores them before initialize wraps each
 * application-wide binding in a memoizing provider keyed by an integer id, so nothing is created
 * until it is first requested. A provider's get switches on that id to a private factory method,
 * which pulls its inputs from sibling providers. Nested containers keep a back-reference to the
 * outer instance and read its provider fields directly, so every scope shares one ApiService, one
 * database and one set of DAOs.
 */
package com.zentaro.shengjing.base;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zentaro.shengjing.MainActivity;
import com.zentaro.shengjing.MainViewModel;
import com.zentaro.shengjing.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.api.ApiModule;
import com.zentaro.shengjing.api.ApiModule_ProvideApiServiceFactory;
import com.zentaro.shengjing.api.ApiModule_ProvideBaseUrlFactory;
import com.zentaro.shengjing.api.ApiModule_ProvideOkHttpClientFactory;
import com.zentaro.shengjing.api.ApiModule_ProvideRetrofitFactory;
import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;
import com.zentaro.shengjing.common.dialog.NoticeDialog;
import com.zentaro.shengjing.db.AppRoomDataBase;
import com.zentaro.shengjing.db.DBModule;
import com.zentaro.shengjing.db.DBModule_ProvideAudioCategoryBookDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideAudioChapterDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideAudioSjBookListDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideBookDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideCategoryTabDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideContentDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideContentHistoryDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideDbFactory;
import com.zentaro.shengjing.db.DBModule_ProvideDownloadCategoryBookChapterDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideDownloadSjBookChapterDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideDownloadTempAudioChapterDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvidePlayHistoryDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideSjAudioVersionDaoFactory;
import com.zentaro.shengjing.db.DBModule_ProvideSjVersionDaoFactory;
import com.zentaro.shengjing.db.dao.AudioCategoryBookDao;
import com.zentaro.shengjing.db.dao.AudioChapterDao;
import com.zentaro.shengjing.db.dao.AudioSjBookListDao;
import com.zentaro.shengjing.db.dao.BookDao;
import com.zentaro.shengjing.db.dao.CategoryTabDao;
import com.zentaro.shengjing.db.dao.ContentDao;
import com.zentaro.shengjing.db.dao.ContentHistoryDao;
import com.zentaro.shengjing.db.dao.DownloadCategoryBookChapterDao;
import com.zentaro.shengjing.db.dao.DownloadSjBookChapterDao;
import com.zentaro.shengjing.db.dao.DownloadTempAudioChapterDao;
import com.zentaro.shengjing.db.dao.PlayHistoryDao;
import com.zentaro.shengjing.db.dao.SjAudioVersionDao;
import com.zentaro.shengjing.db.dao.SjVersionDao;
import com.zentaro.shengjing.download.DownLoadService;
import com.zentaro.shengjing.download.DownLoadService_MembersInjector;
import com.zentaro.shengjing.player.MusicService;
import com.zentaro.shengjing.player.MusicService_MembersInjector;
import com.zentaro.shengjing.player.PlayerActivity;
import com.zentaro.shengjing.player.PlayerViewModel;
import com.zentaro.shengjing.player.PlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.player.dialog.CategoryBookChapterDialog;
import com.zentaro.shengjing.player.dialog.SjBookChapterDialog;
import com.zentaro.shengjing.player.fragment.PlayerNewAndOldFragment;
import com.zentaro.shengjing.player.model.CategoryBookChapterDialogViewModel;
import com.zentaro.shengjing.player.model.CategoryBookChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.repository.AnnotationRepository;
import com.zentaro.shengjing.repository.ArticleRepository;
import com.zentaro.shengjing.repository.ArticleWebRepository;
import com.zentaro.shengjing.repository.BatchSelectDownloadRepository;
import com.zentaro.shengjing.repository.BookAndChapterRepository;
import com.zentaro.shengjing.repository.CollectArticleListRepository;
import com.zentaro.shengjing.repository.CollectExplanationListRepository;
import com.zentaro.shengjing.repository.ContentFeedbackRepository;
import com.zentaro.shengjing.repository.ContentHistoryRepository;
import com.zentaro.shengjing.repository.DiscussListRepository;
import com.zentaro.shengjing.repository.DownloadRepository;
import com.zentaro.shengjing.repository.DownloadTempAudioChapterRepository;
import com.zentaro.shengjing.repository.EditStudyIdeaRepository;
import com.zentaro.shengjing.repository.ExplanationRepository;
import com.zentaro.shengjing.repository.FeedBackRepository;
import com.zentaro.shengjing.repository.GospelRepository;
import com.zentaro.shengjing.repository.HomeRepository;
import com.zentaro.shengjing.repository.IdeaCollectListRepository;
import com.zentaro.shengjing.repository.LoginRepository;
import com.zentaro.shengjing.repository.MainRepository;
import com.zentaro.shengjing.repository.MineRepository;
import com.zentaro.shengjing.repository.MusicRepository;
import com.zentaro.shengjing.repository.PlayHistoryRepository;
import com.zentaro.shengjing.repository.PlayRepository;
import com.zentaro.shengjing.repository.ReplyListRepository;
import com.zentaro.shengjing.repository.SearchRepository;
import com.zentaro.shengjing.repository.SendDiscussRepository;
import com.zentaro.shengjing.repository.SendReplyRepository;
import com.zentaro.shengjing.repository.SendStudyIdeaRepository;
import com.zentaro.shengjing.repository.SjAudioRepository;
import com.zentaro.shengjing.repository.SjBookRepository;
import com.zentaro.shengjing.repository.SjContentRepository;
import com.zentaro.shengjing.repository.SjVersionRepository;
import com.zentaro.shengjing.repository.StudyIdeaListRepository;
import com.zentaro.shengjing.ui.audio.AudioCategoryFragment;
import com.zentaro.shengjing.ui.audio.BatchDownloadActivity;
import com.zentaro.shengjing.ui.audio.BatchSelectDownloadActivity;
import com.zentaro.shengjing.ui.audio.CategoryBookAudioActivity;
import com.zentaro.shengjing.ui.audio.SjBookAudioActivity;
import com.zentaro.shengjing.ui.audio.dialog.MonthSelectDialog;
import com.zentaro.shengjing.ui.audio.fragment.CategoryAudioBookListFragment;
import com.zentaro.shengjing.ui.audio.fragment.SjAudioNewAndOldFragment;
import com.zentaro.shengjing.ui.audio.fragment.SjAudioVersionListFragment;
import com.zentaro.shengjing.ui.audio.model.AudioCategoryViewModel;
import com.zentaro.shengjing.ui.audio.model.AudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.audio.model.BatchDownloadViewModel;
import com.zentaro.shengjing.ui.audio.model.BatchDownloadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.audio.model.BatchSelectDownloadViewModel;
import com.zentaro.shengjing.ui.audio.model.BatchSelectDownloadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.audio.model.CategoryAudioBookListViewModel;
import com.zentaro.shengjing.ui.audio.model.CategoryAudioBookListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.audio.model.CategoryBookAudioViewModel;
import com.zentaro.shengjing.ui.audio.model.CategoryBookAudioViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.audio.model.SjAudioCategoryViewModel;
import com.zentaro.shengjing.ui.audio.model.SjAudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.audio.model.SjAudioNewAndOldViewModel;
import com.zentaro.shengjing.ui.audio.model.SjAudioNewAndOldViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.audio.model.SjAudioViewModel;
import com.zentaro.shengjing.ui.audio.model.SjAudioViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.comment.CommentFragment;
import com.zentaro.shengjing.ui.explanation.ExplanationBookListActivity;
import com.zentaro.shengjing.ui.explanation.ExplanationChapterListFragment;
import com.zentaro.shengjing.ui.explanation.ExplanationContentActivity;
import com.zentaro.shengjing.ui.explanation.ExplanationFragment;
import com.zentaro.shengjing.ui.explanation.model.ExplanationBookViewModel;
import com.zentaro.shengjing.ui.explanation.model.ExplanationBookViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.explanation.model.ExplanationChapterViewModel;
import com.zentaro.shengjing.ui.explanation.model.ExplanationChapterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.explanation.model.ExplanationContentViewModel;
import com.zentaro.shengjing.ui.explanation.model.ExplanationContentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.explanation.model.ExplanationViewModel;
import com.zentaro.shengjing.ui.explanation.model.ExplanationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.ArticleActivity;
import com.zentaro.shengjing.ui.gospel.ArticleWebActivity;
import com.zentaro.shengjing.ui.gospel.DiscussDetailsActivity;
import com.zentaro.shengjing.ui.gospel.DiscussListActivity;
import com.zentaro.shengjing.ui.gospel.GospelFragment;
import com.zentaro.shengjing.ui.gospel.IdeaCollectListActivity;
import com.zentaro.shengjing.ui.gospel.StudyIdeaActivity;
import com.zentaro.shengjing.ui.gospel.dialog.EditIdeaDialog;
import com.zentaro.shengjing.ui.gospel.dialog.SendDiscussDialog;
import com.zentaro.shengjing.ui.gospel.dialog.SendIdeaDialog;
import com.zentaro.shengjing.ui.gospel.dialog.SendReplyDialog;
import com.zentaro.shengjing.ui.gospel.model.ArticleViewModel;
import com.zentaro.shengjing.ui.gospel.model.ArticleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.model.ArticleWebViewModel;
import com.zentaro.shengjing.ui.gospel.model.ArticleWebViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.model.DiscussListViewModel;
import com.zentaro.shengjing.ui.gospel.model.DiscussListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.model.EditStudyIdeaViewModel;
import com.zentaro.shengjing.ui.gospel.model.EditStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.model.GospelViewModel;
import com.zentaro.shengjing.ui.gospel.model.GospelViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.model.IdeaCollectListViewModel;
import com.zentaro.shengjing.ui.gospel.model.IdeaCollectListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.model.ReplyListViewModel;
import com.zentaro.shengjing.ui.gospel.model.ReplyListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.model.SendDiscussViewModel;
import com.zentaro.shengjing.ui.gospel.model.SendDiscussViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.model.SendReplyViewModel;
import com.zentaro.shengjing.ui.gospel.model.SendReplyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.model.SendStudyIdeaViewModel;
import com.zentaro.shengjing.ui.gospel.model.SendStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.gospel.model.StudyIdeaListViewModel;
import com.zentaro.shengjing.ui.gospel.model.StudyIdeaListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.home.ContentDetailsActivity;
import com.zentaro.shengjing.ui.home.DirectoryActivity;
import com.zentaro.shengjing.ui.home.HomeFragment;
import com.zentaro.shengjing.ui.home.SearchActivity;
import com.zentaro.shengjing.ui.home.SelectSjVersionActivity;
import com.zentaro.shengjing.ui.home.dialog.AnnotationDialog;
import com.zentaro.shengjing.ui.home.dialog.ContentFeedbackDialog;
import com.zentaro.shengjing.ui.home.dialog.PlaySjAudioDialog;
import com.zentaro.shengjing.ui.home.dialog.SearchSjVersionChangeDialog;
import com.zentaro.shengjing.ui.home.dialog.SelectSjVersionDialog;
import com.zentaro.shengjing.ui.home.dialog.ShareAnnotationDialog;
import com.zentaro.shengjing.ui.home.dialog.ShareContentDialog;
import com.zentaro.shengjing.ui.home.dialog.ShareEveryDayGospelDialog;
import com.zentaro.shengjing.ui.home.dialog.VersionCompareDialog;
import com.zentaro.shengjing.ui.home.fragment.BookAndChapterFragment;
import com.zentaro.shengjing.ui.home.fragment.ContentDetailsFragment;
import com.zentaro.shengjing.ui.home.fragment.SelectChapterFragment;
import com.zentaro.shengjing.ui.home.model.AnnotationViewModel;
import com.zentaro.shengjing.ui.home.model.AnnotationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.home.model.BookAndChapterViewModel;
import com.zentaro.shengjing.ui.home.model.BookAndChapterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.home.model.ContentFeedbackViewModel;
import com.zentaro.shengjing.ui.home.model.ContentFeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.home.model.ContentViewModel;
import com.zentaro.shengjing.ui.home.model.ContentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.home.model.HomeViewModel;
import com.zentaro.shengjing.ui.home.model.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.home.model.PlaySjAudioViewModel;
import com.zentaro.shengjing.ui.home.model.PlaySjAudioViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.home.model.SearchViewModel;
import com.zentaro.shengjing.ui.home.model.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.home.model.SjBookViewModel;
import com.zentaro.shengjing.ui.home.model.SjBookViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.home.model.SjContentViewModel;
import com.zentaro.shengjing.ui.home.model.SjContentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.home.model.SjVersionViewModel;
import com.zentaro.shengjing.ui.home.model.SjVersionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.mine.CollectArticleListActivity;
import com.zentaro.shengjing.ui.mine.CollectExplanationListActivity;
import com.zentaro.shengjing.ui.mine.DownloadActivity;
import com.zentaro.shengjing.ui.mine.DownloadCategoryList1Activity;
import com.zentaro.shengjing.ui.mine.DownloadCategoryList2Activity;
import com.zentaro.shengjing.ui.mine.DownloadSjListActivity;
import com.zentaro.shengjing.ui.mine.FeedbackActivity;
import com.zentaro.shengjing.ui.mine.LoginActivity;
import com.zentaro.shengjing.ui.mine.MessageActivity;
import com.zentaro.shengjing.ui.mine.MineFragment;
import com.zentaro.shengjing.ui.mine.dialog.DownloadPlayChapterDialog;
import com.zentaro.shengjing.ui.mine.dialog.ShareAppDialog;
import com.zentaro.shengjing.ui.mine.model.CollectArticleListViewModel;
import com.zentaro.shengjing.ui.mine.model.CollectArticleListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.mine.model.CollectExplanationListViewModel;
import com.zentaro.shengjing.ui.mine.model.CollectExplanationListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.mine.model.DownloadCategoryChapterModel;
import com.zentaro.shengjing.ui.mine.model.DownloadCategoryChapterModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.mine.model.DownloadPlayChapterDialogViewModel;
import com.zentaro.shengjing.ui.mine.model.DownloadPlayChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.mine.model.DownloadSjListViewModel;
import com.zentaro.shengjing.ui.mine.model.DownloadSjListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.mine.model.DownloadViewModel;
import com.zentaro.shengjing.ui.mine.model.DownloadViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.mine.model.FeedBackViewModel;
import com.zentaro.shengjing.ui.mine.model.FeedBackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.mine.model.LoginViewModel;
import com.zentaro.shengjing.ui.mine.model.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.mine.model.MessageViewModel;
import com.zentaro.shengjing.ui.mine.model.MessageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zentaro.shengjing.ui.mine.model.MineViewModel;
import com.zentaro.shengjing.ui.mine.model.MineViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-scope container. It owns the memoized providers for the network stack, the Room
 * database, its thirteen DAOs and seven repositories, and creates builders for the
 * activity-retained and service scopes. Callers obtain an instance only through builder(), because
 * the constructor is private.
 */
public final class DaggerAppApplication_HiltComponents_SingletonC extends AppApplication_HiltComponents.SingletonC {
  /**
   * The provider fields are not final because initialize assigns them after the constructor has
   * stored the modules. They stay null until then, so no method that reads them may run before
   * construction finishes. Once set, each one wraps a SwitchingProvider in DoubleCheck and yields
   * a single cached instance for the container's lifetime.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  private Provider<BookAndChapterRepository> bookAndChapterRepositoryProvider;

  private Provider<ExplanationRepository> explanationRepositoryProvider;

  private Provider<FeedBackRepository> feedBackRepositoryProvider;

  private Provider<MainRepository> mainRepositoryProvider;

  /**
   * Shared by nearly every repository in this container and in the nested ones. The first get
   * builds the whole chain ApiService, then Retrofit, then OkHttpClient, and later gets return the
   * cached ApiService without touching the other two providers again.
   */
  private Provider<ApiService> provideApiServiceProvider;

  private Provider<AudioCategoryBookDao> provideAudioCategoryBookDaoProvider;

  private Provider<AudioChapterDao> provideAudioChapterDaoProvider;

  private Provider<AudioSjBookListDao> provideAudioSjBookListDaoProvider;

  private Provider<BookDao> provideBookDaoProvider;

  private Provider<CategoryTabDao> provideCategoryTabDaoProvider;

  private Provider<ContentDao> provideContentDaoProvider;

  private Provider<ContentHistoryDao> provideContentHistoryDaoProvider;

  /**
   * A single AppRoomDataBase backs every DAO provider. Each DAO factory method calls get on this
   * field, so the database is opened on the first DAO request, whichever DAO that is, and all
   * later DAOs are obtained from that same instance.
   */
  private Provider<AppRoomDataBase> provideDbProvider;

  private Provider<DownloadCategoryBookChapterDao> provideDownloadCategoryBookChapterDaoProvider;

  private Provider<DownloadSjBookChapterDao> provideDownloadSjBookChapterDaoProvider;

  private Provider<DownloadTempAudioChapterDao> provideDownloadTempAudioChapterDaoProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<PlayHistoryDao> providePlayHistoryDaoProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<SjAudioVersionDao> provideSjAudioVersionDaoProvider;

  private Provider<SjVersionDao> provideSjVersionDaoProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<SjBookRepository> sjBookRepositoryProvider;

  private Provider<SjContentRepository> sjContentRepositoryProvider;

  private Provider<SjVersionRepository> sjVersionRepositoryProvider;

  /**
   * Holds the Application instance. It is the only module that Builder.build refuses to default,
   * because the database factory needs a real application context.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Passed as the receiver to each ApiModule factory call, for the OkHttp client, the base URL,
   * Retrofit and ApiService. Builder.build replaces a missing value with a default-constructed
   * ApiModule.
   */
  private final ApiModule apiModule;

  /**
   * Receiver for the database factory and all thirteen DAO factories. Builder.build supplies a
   * default-constructed DBModule when none was set.
   */
  private final DBModule dBModule;

  /**
   * Self-reference handed to every SwitchingProvider and child builder so that these static nested
   * classes can call the private factory methods and read the private provider fields of this
   * instance.
   */
  private final DaggerAppApplication_HiltComponents_SingletonC singletonC = this;

  /**
   * Only Builder.build calls this constructor. The modules must be stored before initialize runs,
   * because the factory methods that the providers reach read these fields. The providers
   * themselves are lazy, so the order of assignment inside initialize does not change what gets
   * built.
   */
  private DaggerAppApplication_HiltComponents_SingletonC(ApiModule apiModuleParam,
      ApplicationContextModule applicationContextModuleParam, DBModule dBModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.apiModule = apiModuleParam;
    this.dBModule = dBModuleParam;
    // Module parameters are passed along for symmetry with the fields. Initialize reads no module,
    // though; it only creates providers, so no network client or database is opened during
    // construction.
    initialize(apiModuleParam, applicationContextModuleParam, dBModuleParam);

  }

  /**
   * Entry point for assembling the container. Set the modules you need, then call build, which
   * fills in defaults for the API and database modules.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once, through provider id 2. It fetches the shared OkHttpClient from its memoized
   * provider rather than building a new one, so Retrofit and any other user of that provider share
   * one HTTP client. The base URL is computed inline at this point, because no provider field
   * caches it.
   */
  private Retrofit retrofit() {
    return ApiModule_ProvideRetrofitFactory.provideRetrofit(apiModule, provideOkHttpClientProvider.get(), ApiModule_ProvideBaseUrlFactory.provideBaseUrl(apiModule));
  }

  /**
   * Called once, through provider id 1. It takes the cached Retrofit from provideRetrofitProvider
   * and asks ApiModule to create the service from it. Every repository that receives
   * provideApiServiceProvider.get() therefore shares this one object.
   */
  private ApiService apiService() {
    return ApiModule_ProvideApiServiceFactory.provideApiService(apiModule, provideRetrofitProvider.get());
  }

  /**
   * Reached only through provider id 5, so the database is created at most once. The Application
   * comes straight from ApplicationContextModule on each call of this method, but the memoizing
   * wrapper ensures that happens just once.
   */
  private AppRoomDataBase appRoomDataBase() {
    return DBModule_ProvideDbFactory.provideDb(dBModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
  }

  /**
   * All thirteen DAO methods share one shape: fetch the cached database from provideDbProvider and
   * ask DBModule for the DAO. Each DAO also sits behind its own memoized provider, so asking twice
   * for, say, CategoryTabDao yields the same object both times.
   */
  private CategoryTabDao categoryTabDao() {
    return DBModule_ProvideCategoryTabDaoFactory.provideCategoryTabDao(dBModule, provideDbProvider.get());
  }

  private SjAudioVersionDao sjAudioVersionDao() {
    return DBModule_ProvideSjAudioVersionDaoFactory.provideSjAudioVersionDao(dBModule, provideDbProvider.get());
  }

  private AudioCategoryBookDao audioCategoryBookDao() {
    return DBModule_ProvideAudioCategoryBookDaoFactory.provideAudioCategoryBookDao(dBModule, provideDbProvider.get());
  }

  private AudioChapterDao audioChapterDao() {
    return DBModule_ProvideAudioChapterDaoFactory.provideAudioChapterDao(dBModule, provideDbProvider.get());
  }

  private AudioSjBookListDao audioSjBookListDao() {
    return DBModule_ProvideAudioSjBookListDaoFactory.provideAudioSjBookListDao(dBModule, provideDbProvider.get());
  }

  private DownloadSjBookChapterDao downloadSjBookChapterDao() {
    return DBModule_ProvideDownloadSjBookChapterDaoFactory.provideDownloadSjBookChapterDao(dBModule, provideDbProvider.get());
  }

  private DownloadCategoryBookChapterDao downloadCategoryBookChapterDao() {
    return DBModule_ProvideDownloadCategoryBookChapterDaoFactory.provideDownloadCategoryBookChapterDao(dBModule, provideDbProvider.get());
  }

  private DownloadTempAudioChapterDao downloadTempAudioChapterDao() {
    return DBModule_ProvideDownloadTempAudioChapterDaoFactory.provideDownloadTempAudioChapterDao(dBModule, provideDbProvider.get());
  }

  private BookDao bookDao() {
    return DBModule_ProvideBookDaoFactory.provideBookDao(dBModule, provideDbProvider.get());
  }

  private SjVersionDao sjVersionDao() {
    return DBModule_ProvideSjVersionDaoFactory.provideSjVersionDao(dBModule, provideDbProvider.get());
  }

  /**
   * Singleton repository built by provider id 13. It reads four memoized providers, so its
   * executors, API, BookDao and SjVersionDao are the same instances that every other consumer
   * receives. View models obtain it through bookAndChapterRepositoryProvider, not by calling this
   * method.
   */
  private BookAndChapterRepository bookAndChapterRepository() {
    return new BookAndChapterRepository(appExecutorsProvider.get(), provideApiServiceProvider.get(), provideBookDaoProvider.get(), provideSjVersionDaoProvider.get());
  }

  private ContentHistoryDao contentHistoryDao() {
    return DBModule_ProvideContentHistoryDaoFactory.provideContentHistoryDao(dBModule, provideDbProvider.get());
  }

  private PlayHistoryDao playHistoryDao() {
    return DBModule_ProvidePlayHistoryDaoFactory.providePlayHistoryDao(dBModule, provideDbProvider.get());
  }

  /**
   * Takes the same four inputs, in the same order, as the book-and-chapter repository but produces
   * a separate singleton, cached under id 18. The constructor's parameter order must match this
   * argument order.
   */
  private SjBookRepository sjBookRepository() {
    return new SjBookRepository(appExecutorsProvider.get(), provideApiServiceProvider.get(), provideBookDaoProvider.get(), provideSjVersionDaoProvider.get());
  }

  /**
   * Needs only executors and the API. Its provider, id 19, caches the result, so the four
   * explanation view models in ViewModelCImpl all share one instance.
   */
  private ExplanationRepository explanationRepository() {
    return new ExplanationRepository(appExecutorsProvider.get(), provideApiServiceProvider.get());
  }

  private FeedBackRepository feedBackRepository() {
    return new FeedBackRepository(appExecutorsProvider.get(), provideApiServiceProvider.get());
  }

  private ContentDao contentDao() {
    return DBModule_ProvideContentDaoFactory.provideContentDao(dBModule, provideDbProvider.get());
  }

  /**
   * Singleton cached under id 22. Besides executors and the API it takes the version DAO and the
   * play-history DAO, and it is the only singleton repository in this class that reads
   * PlayHistoryDao.
   */
  private MainRepository mainRepository() {
    return new MainRepository(appExecutorsProvider.get(), provideApiServiceProvider.get(), provideSjVersionDaoProvider.get(), providePlayHistoryDaoProvider.get());
  }

  private SearchRepository searchRepository() {
    return new SearchRepository(appExecutorsProvider.get(), provideApiServiceProvider.get(), provideSjVersionDaoProvider.get());
  }

  /**
   * The argument order is executors, ContentDao, then ApiService, which differs from the other
   * repositories here, where the API comes second. A mismatch with the constructor's parameter
   * order would fail compilation only if the types differ, and these do, so the compiler guards
   * the order.
   */
  private SjContentRepository sjContentRepository() {
    return new SjContentRepository(appExecutorsProvider.get(), provideContentDaoProvider.get(), provideApiServiceProvider.get());
  }

  private SjVersionRepository sjVersionRepository() {
    return new SjVersionRepository(appExecutorsProvider.get(), provideApiServiceProvider.get(), provideSjVersionDaoProvider.get());
  }

  /**
   * Assigns one memoized provider per application-wide binding. Each id passed to
   * SwitchingProvider must equal the case in SwitchingProvider.get that builds that type; for
   * example, provideRetrofitProvider uses id 2, and case 2 calls retrofit(). Ids are not assigned
   * in numeric order, because OkHttp (3) is set before Retrofit (2). That is harmless, since
   * nothing is built here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApiModule apiModuleParam,
      final ApplicationContextModule applicationContextModuleParam, final DBModule dBModuleParam) {
    // DoubleCheck.provider returns a provider that calls the wrapped get once, under a lock, and
    // caches the result. That makes each binding a per-container singleton even when several
    // threads request it at the same moment.
    this.appExecutorsProvider = DoubleCheck.provider(new SwitchingProvider<AppExecutors>(singletonC, 0));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 3));
    this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonC, 2));
    // Trace of a first request: provideApiServiceProvider.get() goes to id 1 and apiService(),
    // which calls provideRetrofitProvider.get(), which goes to id 2 and retrofit(), which calls
    // provideOkHttpClientProvider.get(), which goes to id 3 and the ApiModule factory. Each of the
    // three results is then cached in its own wrapper.
    this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonC, 1));
    // Database provider, id 5. Every DAO provider below it depends on it at get time, not at
    // assignment time, so its position in this list could change without effect.
    this.provideDbProvider = DoubleCheck.provider(new SwitchingProvider<AppRoomDataBase>(singletonC, 5));
    this.provideCategoryTabDaoProvider = DoubleCheck.provider(new SwitchingProvider<CategoryTabDao>(singletonC, 4));
    this.provideSjAudioVersionDaoProvider = DoubleCheck.provider(new SwitchingProvider<SjAudioVersionDao>(singletonC, 6));
    this.provideAudioCategoryBookDaoProvider = DoubleCheck.provider(new SwitchingProvider<AudioCategoryBookDao>(singletonC, 7));
    this.provideAudioChapterDaoProvider = DoubleCheck.provider(new SwitchingProvider<AudioChapterDao>(singletonC, 8));
    this.provideAudioSjBookListDaoProvider = DoubleCheck.provider(new SwitchingProvider<AudioSjBookListDao>(singletonC, 9));
    this.provideDownloadSjBookChapterDaoProvider = DoubleCheck.provider(new SwitchingProvider<DownloadSjBookChapterDao>(singletonC, 10));
    this.provideDownloadCategoryBookChapterDaoProvider = DoubleCheck.provider(new SwitchingProvider<DownloadCategoryBookChapterDao>(singletonC, 11));
    this.provideDownloadTempAudioChapterDaoProvider = DoubleCheck.provider(new SwitchingProvider<DownloadTempAudioChapterDao>(singletonC, 12));
    this.provideBookDaoProvider = DoubleCheck.provider(new SwitchingProvider<BookDao>(singletonC, 14));
    this.provideSjVersionDaoProvider = DoubleCheck.provider(new SwitchingProvider<SjVersionDao>(singletonC, 15));
    // Id 13 is assigned after ids 14 and 15, the DAOs that it reads. The order is not required,
    // because providers resolve lazily, but every field it touches must be assigned before the
    // first get.
    this.bookAndChapterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BookAndChapterRepository>(singletonC, 13));
    this.provideContentHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<ContentHistoryDao>(singletonC, 16));
    this.providePlayHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<PlayHistoryDao>(singletonC, 17));
    this.sjBookRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SjBookRepository>(singletonC, 18));
    this.explanationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExplanationRepository>(singletonC, 19));
    this.feedBackRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeedBackRepository>(singletonC, 20));
    this.provideContentDaoProvider = DoubleCheck.provider(new SwitchingProvider<ContentDao>(singletonC, 21));
    this.mainRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MainRepository>(singletonC, 22));
    this.searchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchRepository>(singletonC, 23));
    this.sjContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SjContentRepository>(singletonC, 24));
    this.sjVersionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SjVersionRepository>(singletonC, 25));
  }

  /**
   * The body is empty, so nothing is set on the application object through this path. The method
   * still has to exist to satisfy the abstract container type.
   */
  @Override
  public void injectAppApplication(AppApplication appApplication) {
  }

  /**
   * Contributes no values to the set that the Hilt runtime consults for the fragment getContext
   * behaviour, so the library's default applies.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.<Boolean>of();
  }

  /**
   * Each call returns a new builder, and each build creates a separate ActivityRetainedCImpl with
   * its own lifecycle provider, while all of them share this instance's singletons.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // A new builder per call. The caller must pass the Service to it before build, or build
    // throws.
    return new ServiceCBuilder(singletonC);
  }

  /**
   * One class serves all twenty-six application-wide bindings: the integer id selects what to
   * build, so no separate class per binding is needed. The unchecked cast in get relies on the id
   * matching the declared T; a mismatched id fails only later, as a ClassCastException where the
   * value is used.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final int id;

    SwitchingProvider(DaggerAppApplication_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Every call constructs a fresh object. Caching comes only from the DoubleCheck wrapper
      // around the provider, so calling get on an unwrapped SwitchingProvider would build a new
      // instance each time.
      switch (id) {
        case 0: // com.zentaro.shengjing.api.AppExecutors 
        // AppExecutors is created with its no-argument constructor. Every repository in every
        // scope receives this same instance through appExecutorsProvider.
        return (T) new AppExecutors();

        case 1: // com.zentaro.shengjing.api.ApiService 
        return (T) singletonC.apiService();

        case 2: // retrofit2.Retrofit 
        return (T) singletonC.retrofit();

        case 3: // okhttp3.OkHttpClient 
        // Calls the module factory directly instead of going through a private method, because the
        // client needs nothing but ApiModule.
        return (T) ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonC.apiModule);

        case 4: // com.zentaro.shengjing.db.dao.CategoryTabDao 
        return (T) singletonC.categoryTabDao();

        case 5: // com.zentaro.shengjing.db.AppRoomDataBase 
        return (T) singletonC.appRoomDataBase();

        case 6: // com.zentaro.shengjing.db.dao.SjAudioVersionDao 
        return (T) singletonC.sjAudioVersionDao();

        case 7: // com.zentaro.shengjing.db.dao.AudioCategoryBookDao 
        return (T) singletonC.audioCategoryBookDao();

        case 8: // com.zentaro.shengjing.db.dao.AudioChapterDao 
        return (T) singletonC.audioChapterDao();

        case 9: // com.zentaro.shengjing.db.dao.AudioSjBookListDao 
        return (T) singletonC.audioSjBookListDao();

        case 10: // com.zentaro.shengjing.db.dao.DownloadSjBookChapterDao 
        return (T) singletonC.downloadSjBookChapterDao();

        case 11: // com.zentaro.shengjing.db.dao.DownloadCategoryBookChapterDao 
        return (T) singletonC.downloadCategoryBookChapterDao();

        case 12: // com.zentaro.shengjing.db.dao.DownloadTempAudioChapterDao 
        return (T) singletonC.downloadTempAudioChapterDao();

        case 13: // com.zentaro.shengjing.repository.BookAndChapterRepository 
        return (T) singletonC.bookAndChapterRepository();

        case 14: // com.zentaro.shengjing.db.dao.BookDao 
        return (T) singletonC.bookDao();

        case 15: // com.zentaro.shengjing.db.dao.SjVersionDao 
        return (T) singletonC.sjVersionDao();

        case 16: // com.zentaro.shengjing.db.dao.ContentHistoryDao 
        return (T) singletonC.contentHistoryDao();

        case 17: // com.zentaro.shengjing.db.dao.PlayHistoryDao 
        return (T) singletonC.playHistoryDao();

        case 18: // com.zentaro.shengjing.repository.SjBookRepository 
        return (T) singletonC.sjBookRepository();

        case 19: // com.zentaro.shengjing.repository.ExplanationRepository 
        return (T) singletonC.explanationRepository();

        case 20: // com.zentaro.shengjing.repository.FeedBackRepository 
        return (T) singletonC.feedBackRepository();

        case 21: // com.zentaro.shengjing.db.dao.ContentDao 
        return (T) singletonC.contentDao();

        case 22: // com.zentaro.shengjing.repository.MainRepository 
        return (T) singletonC.mainRepository();

        case 23: // com.zentaro.shengjing.repository.SearchRepository 
        return (T) singletonC.searchRepository();

        case 24: // com.zentaro.shengjing.repository.SjContentRepository 
        return (T) singletonC.sjContentRepository();

        case 25: // com.zentaro.shengjing.repository.SjVersionRepository 
        return (T) singletonC.sjVersionRepository();

        // Reachable only if a provider is created with an id outside 0 to 25. The id is carried in
        // the error so a wrong mapping in initialize can be traced.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs no inputs beyond the parent container, so build can never fail a requirement check.
   */
  private static final class ActivityRetainedCBuilder implements AppApplication_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public AppApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * Collects the Service before building the service-scope container. The service is mandatory,
   * but ServiceCImpl keeps no reference to it once constructed.
   */
  private static final class ServiceCBuilder implements AppApplication_HiltComponents.ServiceC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // checkNotNull throws NullPointerException at the moment of the call, so a null service is
      // reported here rather than at build.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service if service() was never called, so a container
      // is never built without its seed instance.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Carries all three ancestor containers so that the view-with-fragment container can reach
   * application-, retained- and activity-scope state. The View is the one required input.
   */
  private static final class ViewWithFragmentCBuilder implements AppApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null immediately. Build then rejects an unset view, so both a null argument and a
      // skipped call are caught.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ViewWithFragmentC build() {
      // Hands over the ancestors unchanged, so the new container shares their providers rather
      // than copying them.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder. It records the fragment, which build
   * requires, and passes the activity and retained containers through to FragmentCImpl.
   */
  private static final class FragmentCBuilder implements AppApplication_HiltComponents.FragmentC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment() was not called first. A successful build
      // returns a fresh FragmentCImpl for each call.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views attached directly to an activity rather than a fragment. It therefore
   * carries no fragment container, unlike the view-with-fragment builder.
   */
  private static final class ViewCBuilder implements AppApplication_HiltComponents.ViewC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Each view-model creation uses a fresh builder, so each ViewModelCImpl starts with its own
   * provider fields. The SavedStateHandle is mandatory even though none of the view models built
   * here takes one as a constructor argument.
   */
  private static final class ViewModelCBuilder implements AppApplication_HiltComponents.ViewModelC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected at once; build then enforces that this method was called at all.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder. It links the new activity container to
   * the retained container that outlives configuration changes, so both share one
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityCBuilder implements AppApplication_HiltComponents.ActivityC.Builder {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppApplication_HiltComponents.ActivityC build() {
      // Fails with IllegalStateException if no activity was supplied. The activity is passed on,
      // but ActivityCImpl keeps only its parent links.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Holds links to its ancestors and exposes nothing else. The view passed in is not stored, and
   * this container provides no bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends AppApplication_HiltComponents.ViewWithFragmentC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-scope container. It keeps its ancestors so that it can delegate view-model lookup to
   * the activity and create view-with-fragment containers.
   */
  private static final class FragmentCImpl extends AppApplication_HiltComponents.FragmentC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so a fragment's view models are resolved with the same key set
     * and from the same retained container as its host activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as the fragment container, through the self-reference field, so that the new
      // builder links back to this exact fragment scope.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * This and every other inject method in this class has an empty body, so nothing is set on
     * these fragments and dialogs through the container. The empty bodies still satisfy the
     * abstract type, so the runtime's inject call succeeds.
     */
    @Override
    public void injectAnnotationDialog(AnnotationDialog annotationDialog) {
    }

    @Override
    public void injectAudioCategoryFragment(AudioCategoryFragment audioCategoryFragment) {
    }

    @Override
    public void injectBookAndChapterFragment(BookAndChapterFragment bookAndChapterFragment) {
    }

    @Override
    public void injectCategoryAudioBookListFragment(
        CategoryAudioBookListFragment categoryAudioBookListFragment) {
    }

    @Override
    public void injectCategoryBookChapterDialog(CategoryBookChapterDialog categoryBookChapterDialog) {
    }

    @Override
    public void injectCommentFragment(CommentFragment commentFragment) {
    }

    @Override
    public void injectContentDetailsFragment(ContentDetailsFragment contentDetailsFragment) {
    }

    @Override
    public void injectContentFeedbackDialog(ContentFeedbackDialog contentFeedbackDialog) {
    }

    @Override
    public void injectDownloadPlayChapterDialog(
        DownloadPlayChapterDialog downloadPlayChapterDialog) {
    }

    @Override
    public void injectEditIdeaDialog(EditIdeaDialog editIdeaDialog) {
    }

    @Override
    public void injectExplanationChapterListFragment(
        ExplanationChapterListFragment explanationChapterListFragment) {
    }

    @Override
    public void injectExplanationFragment(ExplanationFragment explanationFragment) {
    }

    @Override
    public void injectGospelFragment(GospelFragment gospelFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
    }

    @Override
    public void injectMineFragment(MineFragment mineFragment) {
    }

    @Override
    public void injectMonthSelectDialog(MonthSelectDialog monthSelectDialog) {
    }

    @Override
    public void injectNoticeDialog(NoticeDialog noticeDialog) {
    }

    @Override
    public void injectPlaySjAudioDialog(PlaySjAudioDialog playSjAudioDialog) {
    }

    @Override
    public void injectPlayerNewAndOldFragment(PlayerNewAndOldFragment playerNewAndOldFragment) {
    }

    @Override
    public void injectSearchSjVersionChangeDialog(
        SearchSjVersionChangeDialog searchSjVersionChangeDialog) {
    }

    @Override
    public void injectSelectChapterFragment(SelectChapterFragment selectChapterFragment) {
    }

    @Override
    public void injectSelectSjVersionDialog(SelectSjVersionDialog selectSjVersionDialog) {
    }

    @Override
    public void injectSendDiscussDialog(SendDiscussDialog sendDiscussDialog) {
    }

    @Override
    public void injectSendIdeaDialog(SendIdeaDialog sendIdeaDialog) {
    }

    @Override
    public void injectSendReplyDialog(SendReplyDialog sendReplyDialog) {
    }

    @Override
    public void injectShareAnnotationDialog(ShareAnnotationDialog shareAnnotationDialog) {
    }

    @Override
    public void injectShareAppDialog(ShareAppDialog shareAppDialog) {
    }

    @Override
    public void injectShareContentDialog(ShareContentDialog shareContentDialog) {
    }

    @Override
    public void injectShareEveryDayGospelDialog(ShareEveryDayGospelDialog shareEveryDayGospelDialog) {
    }

    @Override
    public void injectSjAudioNewAndOldFragment(SjAudioNewAndOldFragment sjAudioNewAndOldFragment) {
    }

    @Override
    public void injectSjAudioVersionListFragment(
        SjAudioVersionListFragment sjAudioVersionListFragment) {
    }

    @Override
    public void injectSjBookChapterDialog(SjBookChapterDialog sjBookChapterDialog) {
    }

    @Override
    public void injectVersionCompareDialog(VersionCompareDialog versionCompareDialog) {
    }
  }

  /**
   * View-scope container for views hosted directly by an activity. It stores its ancestors and
   * provides nothing further; the view argument is not kept.
   */
  private static final class ViewCImpl extends AppApplication_HiltComponents.ViewC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-scope container. It creates fragment and view containers and supplies the view-model
   * factory pieces, and all of its inject methods have empty bodies.
   */
  private static final class ActivityCImpl extends AppApplication_HiltComponents.ActivityC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty, like each injectXxxActivity method here: no fields are set on the activity through
     * this container.
     */
    @Override
    public void injectArticleActivity(ArticleActivity articleActivity) {
    }

    @Override
    public void injectArticleWebActivity(ArticleWebActivity articleWebActivity) {
    }

    @Override
    public void injectBatchDownloadActivity(BatchDownloadActivity batchDownloadActivity) {
    }

    @Override
    public void injectBatchSelectDownloadActivity(
        BatchSelectDownloadActivity batchSelectDownloadActivity) {
    }

    @Override
    public void injectCategoryBookAudioActivity(
        CategoryBookAudioActivity categoryBookAudioActivity) {
    }

    @Override
    public void injectCollectArticleListActivity(
        CollectArticleListActivity collectArticleListActivity) {
    }

    @Override
    public void injectCollectExplanationListActivity(
        CollectExplanationListActivity collectExplanationListActivity) {
    }

    @Override
    public void injectContentDetailsActivity(ContentDetailsActivity contentDetailsActivity) {
    }

    @Override
    public void injectDirectoryActivity(DirectoryActivity directoryActivity) {
    }

    @Override
    public void injectDiscussDetailsActivity(DiscussDetailsActivity discussDetailsActivity) {
    }

    @Override
    public void injectDiscussListActivity(DiscussListActivity discussListActivity) {
    }

    @Override
    public void injectDownloadActivity(DownloadActivity downloadActivity) {
    }

    @Override
    public void injectDownloadCategoryList1Activity(
        DownloadCategoryList1Activity downloadCategoryList1Activity) {
    }

    @Override
    public void injectDownloadCategoryList2Activity(
        DownloadCategoryList2Activity downloadCategoryList2Activity) {
    }

    @Override
    public void injectDownloadSjListActivity(DownloadSjListActivity downloadSjListActivity) {
    }

    @Override
    public void injectExplanationBookListActivity(
        ExplanationBookListActivity explanationBookListActivity) {
    }

    @Override
    public void injectExplanationContentActivity(
        ExplanationContentActivity explanationContentActivity) {
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
    }

    @Override
    public void injectIdeaCollectListActivity(IdeaCollectListActivity ideaCollectListActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectMessageActivity(MessageActivity messageActivity) {
    }

    @Override
    public void injectPlayerActivity(PlayerActivity playerActivity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
    }

    @Override
    public void injectSelectSjVersionActivity(SelectSjVersionActivity selectSjVersionActivity) {
    }

    @Override
    public void injectSjBookAudioActivity(SjBookAudioActivity sjBookAudioActivity) {
    }

    @Override
    public void injectStudyIdeaActivity(StudyIdeaActivity studyIdeaActivity) {
    }

    /**
     * Builds a new factory bundle on each call from three parts: the Application, the set of
     * view-model keys, and a fresh ViewModelCBuilder. The runtime uses the key set to decide
     * whether a requested class is handled here. When it is, it builds a ViewModelCImpl with the
     * SavedStateHandle and looks up the class in getHiltViewModelMap.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Returns forty-six keys, one per view model that ViewModelCImpl can build, which matches
      // both the map's expected size and the provider ids 0 to 45. Adding a view model means
      // adding its key here as well as a map entry and a switch case, or the runtime will not
      // route the class to this container.
      return ImmutableSet.<String>of(AnnotationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ArticleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ArticleWebViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BatchDownloadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BatchSelectDownloadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BookAndChapterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CategoryAudioBookListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CategoryBookAudioViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CategoryBookChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectArticleListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectExplanationListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContentFeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DiscussListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DownloadCategoryChapterModel_HiltModules_KeyModule_ProvideFactory.provide(), DownloadPlayChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DownloadSjListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DownloadViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExplanationBookViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExplanationChapterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExplanationContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExplanationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeedBackViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GospelViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), IdeaCollectListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MessageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlaySjAudioViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReplyListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SendDiscussViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SendReplyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SendStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SjAudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SjAudioNewAndOldViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SjAudioViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SjBookViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SjContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SjVersionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), StudyIdeaListViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Builders returned here and the ones embedded by getHiltInternalFactoryFactory are separate
      // instances, but both point at the same retained container.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * View-model scope container. Unlike the application scope, its providers are not wrapped in
   * DoubleCheck, so each get builds a new view model together with new instances of any repository
   * defined in this class, while repositories taken from singletonC stay shared.
   */
  private static final class ViewModelCImpl extends AppApplication_HiltComponents.ViewModelC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each of the forty-six provider fields is assigned in initialize with the id that its case in
     * the inner SwitchingProvider expects, and is exposed only through getHiltViewModelMap.
     */
    private Provider<AnnotationViewModel> annotationViewModelProvider;

    private Provider<ArticleViewModel> articleViewModelProvider;

    private Provider<ArticleWebViewModel> articleWebViewModelProvider;

    private Provider<AudioCategoryViewModel> audioCategoryViewModelProvider;

    private Provider<BatchDownloadViewModel> batchDownloadViewModelProvider;

    private Provider<BatchSelectDownloadViewModel> batchSelectDownloadViewModelProvider;

    private Provider<BookAndChapterViewModel> bookAndChapterViewModelProvider;

    private Provider<CategoryAudioBookListViewModel> categoryAudioBookListViewModelProvider;

    private Provider<CategoryBookAudioViewModel> categoryBookAudioViewModelProvider;

    private Provider<CategoryBookChapterDialogViewModel> categoryBookChapterDialogViewModelProvider;

    private Provider<CollectArticleListViewModel> collectArticleListViewModelProvider;

    private Provider<CollectExplanationListViewModel> collectExplanationListViewModelProvider;

    private Provider<ContentFeedbackViewModel> contentFeedbackViewModelProvider;

    private Provider<ContentViewModel> contentViewModelProvider;

    private Provider<DiscussListViewModel> discussListViewModelProvider;

    private Provider<DownloadCategoryChapterModel> downloadCategoryChapterModelProvider;

    private Provider<DownloadPlayChapterDialogViewModel> downloadPlayChapterDialogViewModelProvider;

    private Provider<DownloadSjListViewModel> downloadSjListViewModelProvider;

    private Provider<DownloadViewModel> downloadViewModelProvider;

    private Provider<EditStudyIdeaViewModel> editStudyIdeaViewModelProvider;

    private Provider<ExplanationBookViewModel> explanationBookViewModelProvider;

    private Provider<ExplanationChapterViewModel> explanationChapterViewModelProvider;

    private Provider<ExplanationContentViewModel> explanationContentViewModelProvider;

    private Provider<ExplanationViewModel> explanationViewModelProvider;

    private Provider<FeedBackViewModel> feedBackViewModelProvider;

    private Provider<GospelViewModel> gospelViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<IdeaCollectListViewModel> ideaCollectListViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MessageViewModel> messageViewModelProvider;

    private Provider<MineViewModel> mineViewModelProvider;

    private Provider<PlaySjAudioViewModel> playSjAudioViewModelProvider;

    private Provider<PlayerViewModel> playerViewModelProvider;

    private Provider<ReplyListViewModel> replyListViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SendDiscussViewModel> sendDiscussViewModelProvider;

    private Provider<SendReplyViewModel> sendReplyViewModelProvider;

    private Provider<SendStudyIdeaViewModel> sendStudyIdeaViewModelProvider;

    private Provider<SjAudioCategoryViewModel> sjAudioCategoryViewModelProvider;

    private Provider<SjAudioNewAndOldViewModel> sjAudioNewAndOldViewModelProvider;

    private Provider<SjAudioViewModel> sjAudioViewModelProvider;

    private Provider<SjBookViewModel> sjBookViewModelProvider;

    private Provider<SjContentViewModel> sjContentViewModelProvider;

    private Provider<SjVersionViewModel> sjVersionViewModelProvider;

    private Provider<StudyIdeaListViewModel> studyIdeaListViewModelProvider;

    /**
     * Initialize runs only after the parent links are stored, since every inner provider receives
     * both links along with this container.
     */
    private ViewModelCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    private AnnotationRepository annotationRepository() {
      // Built fresh on each call: two AnnotationViewModel instances get two separate repositories,
      // though both wrap the same shared executors and ApiService.
      return new AnnotationRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private AnnotationViewModel annotationViewModel() {
      return new AnnotationViewModel(annotationRepository());
    }

    private ArticleRepository articleRepository() {
      return new ArticleRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private ArticleViewModel articleViewModel() {
      return new ArticleViewModel(articleRepository());
    }

    private ArticleWebRepository articleWebRepository() {
      return new ArticleWebRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private ArticleWebViewModel articleWebViewModel() {
      return new ArticleWebViewModel(articleWebRepository());
    }

    private SjAudioRepository sjAudioRepository() {
      // Takes seven inputs: executors, API, and five audio-related DAOs, each the shared
      // singleton. Several view models call this method, and each call makes a new repository; for
      // example, categoryBookAudioViewModel and playSjAudioViewModel each get their own.
      return new SjAudioRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get(), singletonC.provideCategoryTabDaoProvider.get(), singletonC.provideSjAudioVersionDaoProvider.get(), singletonC.provideAudioCategoryBookDaoProvider.get(), singletonC.provideAudioChapterDaoProvider.get(), singletonC.provideAudioSjBookListDaoProvider.get());
    }

    private AudioCategoryViewModel audioCategoryViewModel() {
      return new AudioCategoryViewModel(sjAudioRepository());
    }

    private DownloadRepository downloadRepository() {
      // Needs no executors or API: only the three download DAOs. ServiceCImpl defines an identical
      // method, so the two scopes build download repositories the same way but never share an
      // instance.
      return new DownloadRepository(singletonC.provideDownloadSjBookChapterDaoProvider.get(), singletonC.provideDownloadCategoryBookChapterDaoProvider.get(), singletonC.provideDownloadTempAudioChapterDaoProvider.get());
    }

    private DownloadTempAudioChapterRepository downloadTempAudioChapterRepository() {
      // Wraps the same DownloadTempAudioChapterDao singleton that downloadRepository receives, so
      // both repositories see one DAO object.
      return new DownloadTempAudioChapterRepository(singletonC.provideDownloadTempAudioChapterDaoProvider.get());
    }

    private BatchDownloadViewModel batchDownloadViewModel() {
      // The view model receives a new DownloadRepository and a new
      // DownloadTempAudioChapterRepository on each creation; the two are independent objects over
      // shared DAOs.
      return new BatchDownloadViewModel(downloadRepository(), downloadTempAudioChapterRepository());
    }

    private BatchSelectDownloadRepository batchSelectDownloadRepository() {
      return new BatchSelectDownloadRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get(), singletonC.provideAudioChapterDaoProvider.get());
    }

    private BatchSelectDownloadViewModel batchSelectDownloadViewModel() {
      // Three repositories: two local ones built fresh, and a batch-select repository whose
      // audio-chapter DAO and API are the shared singletons. The constructor expects them in this
      // order.
      return new BatchSelectDownloadViewModel(downloadRepository(), downloadTempAudioChapterRepository(), batchSelectDownloadRepository());
    }

    private ContentHistoryRepository contentHistoryRepository() {
      // Wraps only the shared ContentHistoryDao, so history written through one view model's
      // repository is visible to another's via that same DAO.
      return new ContentHistoryRepository(singletonC.provideContentHistoryDaoProvider.get());
    }

    private BookAndChapterViewModel bookAndChapterViewModel() {
      // Combines a shared singleton repository, cached under outer id 13, with a per-view-model
      // history repository, so state held inside the book-and-chapter repository is seen by every
      // view model that takes it.
      return new BookAndChapterViewModel(singletonC.bookAndChapterRepositoryProvider.get(), contentHistoryRepository());
    }

    private CategoryAudioBookListViewModel categoryAudioBookListViewModel() {
      return new CategoryAudioBookListViewModel(sjAudioRepository());
    }

    private PlayHistoryRepository playHistoryRepository() {
      return new PlayHistoryRepository(singletonC.providePlayHistoryDaoProvider.get());
    }

    private CategoryBookAudioViewModel categoryBookAudioViewModel() {
      // Receives three fresh repositories. The dialog view model below is assembled from the same
      // three types in the same order, yet the two never share repository instances.
      return new CategoryBookAudioViewModel(sjAudioRepository(), downloadRepository(), playHistoryRepository());
    }

    private CategoryBookChapterDialogViewModel categoryBookChapterDialogViewModel() {
      return new CategoryBookChapterDialogViewModel(sjAudioRepository(), downloadRepository(), playHistoryRepository());
    }

    private CollectArticleListRepository collectArticleListRepository() {
      return new CollectArticleListRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private CollectArticleListViewModel collectArticleListViewModel() {
      return new CollectArticleListViewModel(collectArticleListRepository());
    }

    private CollectExplanationListRepository collectExplanationListRepository() {
      // Unlike its sibling collect-article repository, this one receives no executors, only the
      // shared ApiService.
      return new CollectExplanationListRepository(singletonC.provideApiServiceProvider.get());
    }

    private CollectExplanationListViewModel collectExplanationListViewModel() {
      return new CollectExplanationListViewModel(collectExplanationListRepository());
    }

    private ContentFeedbackRepository contentFeedbackRepository() {
      return new ContentFeedbackRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private ContentFeedbackViewModel contentFeedbackViewModel() {
      return new ContentFeedbackViewModel(contentFeedbackRepository());
    }

    private ContentViewModel contentViewModel() {
      // Shares the singleton SjBookRepository from outer id 18 with sjBookViewModel, while each of
      // the two gets its own history repository.
      return new ContentViewModel(singletonC.sjBookRepositoryProvider.get(), contentHistoryRepository());
    }

    private DiscussListRepository discussListRepository() {
      return new DiscussListRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private ReplyListRepository replyListRepository() {
      return new ReplyListRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private DiscussListViewModel discussListViewModel() {
      // Needs both a discussion-list and a reply-list repository, each newly built.
      // ReplyListViewModel further down builds its own reply-list repository rather than reusing
      // this one.
      return new DiscussListViewModel(discussListRepository(), replyListRepository());
    }

    private DownloadCategoryChapterModel downloadCategoryChapterModel() {
      return new DownloadCategoryChapterModel(downloadRepository());
    }

    private DownloadPlayChapterDialogViewModel downloadPlayChapterDialogViewModel() {
      return new DownloadPlayChapterDialogViewModel(downloadRepository());
    }

    private DownloadSjListViewModel downloadSjListViewModel() {
      return new DownloadSjListViewModel(downloadRepository());
    }

    private DownloadViewModel downloadViewModel() {
      return new DownloadViewModel(downloadRepository());
    }

    private EditStudyIdeaRepository editStudyIdeaRepository() {
      return new EditStudyIdeaRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private EditStudyIdeaViewModel editStudyIdeaViewModel() {
      return new EditStudyIdeaViewModel(editStudyIdeaRepository());
    }

    private ExplanationBookViewModel explanationBookViewModel() {
      // This and the next three explanation view models all receive the one ExplanationRepository
      // cached at outer id 19, so they share whatever that repository holds.
      return new ExplanationBookViewModel(singletonC.explanationRepositoryProvider.get());
    }

    private ExplanationChapterViewModel explanationChapterViewModel() {
      return new ExplanationChapterViewModel(singletonC.explanationRepositoryProvider.get());
    }

    private ExplanationContentViewModel explanationContentViewModel() {
      return new ExplanationContentViewModel(singletonC.explanationRepositoryProvider.get());
    }

    private ExplanationViewModel explanationViewModel() {
      return new ExplanationViewModel(singletonC.explanationRepositoryProvider.get());
    }

    private FeedBackViewModel feedBackViewModel() {
      // Uses the cached FeedBackRepository from outer id 20 rather than a per-view-model instance.
      return new FeedBackViewModel(singletonC.feedBackRepositoryProvider.get());
    }

    private GospelRepository gospelRepository() {
      return new GospelRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private GospelViewModel gospelViewModel() {
      return new GospelViewModel(gospelRepository());
    }

    private HomeRepository homeRepository() {
      // Takes five inputs: executors, API, and three DAOs for versions, content history and
      // content. It is built fresh per HomeViewModel, but all five inputs are shared singletons.
      return new HomeRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get(), singletonC.provideSjVersionDaoProvider.get(), singletonC.provideContentHistoryDaoProvider.get(), singletonC.provideContentDaoProvider.get());
    }

    private HomeViewModel homeViewModel() {
      return new HomeViewModel(homeRepository());
    }

    private IdeaCollectListRepository ideaCollectListRepository() {
      return new IdeaCollectListRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private IdeaCollectListViewModel ideaCollectListViewModel() {
      return new IdeaCollectListViewModel(ideaCollectListRepository());
    }

    private LoginRepository loginRepository() {
      return new LoginRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private LoginViewModel loginViewModel() {
      return new LoginViewModel(loginRepository());
    }

    private MainViewModel mainViewModel() {
      // Mixes the singleton MainRepository, outer id 22, with two repositories built fresh for
      // this view model.
      return new MainViewModel(singletonC.mainRepositoryProvider.get(), downloadRepository(), downloadTempAudioChapterRepository());
    }

    private MessageViewModel messageViewModel() {
      // The only view model here that takes ApiService directly, with no repository in between.
      return new MessageViewModel(singletonC.provideApiServiceProvider.get());
    }

    private MineRepository mineRepository() {
      return new MineRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private MineViewModel mineViewModel() {
      return new MineViewModel(mineRepository());
    }

    private PlaySjAudioViewModel playSjAudioViewModel() {
      return new PlaySjAudioViewModel(sjAudioRepository(), playHistoryRepository());
    }

    private PlayRepository playRepository() {
      // Argument order is the two DAOs first, then executors and API, unlike most repositories in
      // this class. The constructor's parameter order must follow it.
      return new PlayRepository(singletonC.provideAudioCategoryBookDaoProvider.get(), singletonC.provideSjAudioVersionDaoProvider.get(), singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private PlayerViewModel playerViewModel() {
      return new PlayerViewModel(playRepository());
    }

    private ReplyListViewModel replyListViewModel() {
      return new ReplyListViewModel(replyListRepository());
    }

    private SearchViewModel searchViewModel() {
      // SearchRepository is the cached singleton from outer id 23; the history repository is new
      // per view model.
      return new SearchViewModel(singletonC.searchRepositoryProvider.get(), contentHistoryRepository());
    }

    private SendDiscussRepository sendDiscussRepository() {
      return new SendDiscussRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private SendDiscussViewModel sendDiscussViewModel() {
      return new SendDiscussViewModel(sendDiscussRepository());
    }

    private SendReplyRepository sendReplyRepository() {
      return new SendReplyRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private SendReplyViewModel sendReplyViewModel() {
      return new SendReplyViewModel(sendReplyRepository());
    }

    private SendStudyIdeaRepository sendStudyIdeaRepository() {
      return new SendStudyIdeaRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private SendStudyIdeaViewModel sendStudyIdeaViewModel() {
      return new SendStudyIdeaViewModel(sendStudyIdeaRepository());
    }

    private SjAudioCategoryViewModel sjAudioCategoryViewModel() {
      return new SjAudioCategoryViewModel(sjAudioRepository());
    }

    private SjAudioNewAndOldViewModel sjAudioNewAndOldViewModel() {
      // Receives four repositories in the order download, audio, play history and temporary
      // download. Each call builds all four afresh, so no other view model shares them.
      return new SjAudioNewAndOldViewModel(downloadRepository(), sjAudioRepository(), playHistoryRepository(), downloadTempAudioChapterRepository());
    }

    private SjAudioViewModel sjAudioViewModel() {
      return new SjAudioViewModel(downloadRepository());
    }

    private SjBookViewModel sjBookViewModel() {
      return new SjBookViewModel(singletonC.sjBookRepositoryProvider.get(), contentHistoryRepository());
    }

    private SjContentViewModel sjContentViewModel() {
      // Both SjContentViewModel and SjVersionViewModel take a singleton repository only, from
      // outer ids 24 and 25, with no per-view-model objects.
      return new SjContentViewModel(singletonC.sjContentRepositoryProvider.get());
    }

    private SjVersionViewModel sjVersionViewModel() {
      return new SjVersionViewModel(singletonC.sjVersionRepositoryProvider.get());
    }

    private StudyIdeaListRepository studyIdeaListRepository() {
      return new StudyIdeaListRepository(singletonC.appExecutorsProvider.get(), singletonC.provideApiServiceProvider.get());
    }

    private StudyIdeaListViewModel studyIdeaListViewModel() {
      return new StudyIdeaListViewModel(studyIdeaListRepository());
    }

    /**
     * Assigns ids 0 to 45 in the same order as the key list and the map. Each id must equal its
     * case in SwitchingProvider.get. For example, homeViewModelProvider gets 26, and case 26 calls
     * homeViewModel(). No DoubleCheck wrapper is applied, so every get yields a new instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.annotationViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.articleViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.articleWebViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.audioCategoryViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.batchDownloadViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.batchSelectDownloadViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.bookAndChapterViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.categoryAudioBookListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.categoryBookAudioViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.categoryBookChapterDialogViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.collectArticleListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.collectExplanationListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.contentFeedbackViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.contentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.discussListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.downloadCategoryChapterModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.downloadPlayChapterDialogViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.downloadSjListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.downloadViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.editStudyIdeaViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
      this.explanationBookViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 20);
      this.explanationChapterViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 21);
      this.explanationContentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 22);
      this.explanationViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 23);
      this.feedBackViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 24);
      this.gospelViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 25);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 26);
      this.ideaCollectListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 27);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 28);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 29);
      this.messageViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 30);
      this.mineViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 31);
      this.playSjAudioViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 32);
      this.playerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 33);
      this.replyListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 34);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 35);
      this.sendDiscussViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 36);
      this.sendReplyViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 37);
      this.sendStudyIdeaViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 38);
      this.sjAudioCategoryViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 39);
      this.sjAudioNewAndOldViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 40);
      this.sjAudioViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 41);
      this.sjBookViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 42);
      this.sjContentViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 43);
      this.sjVersionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 44);
      this.studyIdeaListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 45);
    }

    /**
     * Builds a new immutable map on each call, from fully qualified class name to provider. The
     * raw Provider casts are needed because a provider of a concrete view-model type is not, in
     * Java generics, a provider of ViewModel. Guava's build throws IllegalArgumentException on a
     * duplicate key, so each name may appear only once.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(46).put("com.zentaro.shengjing.ui.home.model.AnnotationViewModel", ((Provider) annotationViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.ArticleViewModel", ((Provider) articleViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.ArticleWebViewModel", ((Provider) articleWebViewModelProvider)).put("com.zentaro.shengjing.ui.audio.model.AudioCategoryViewModel", ((Provider) audioCategoryViewModelProvider)).put("com.zentaro.shengjing.ui.audio.model.BatchDownloadViewModel", ((Provider) batchDownloadViewModelProvider)).put("com.zentaro.shengjing.ui.audio.model.BatchSelectDownloadViewModel", ((Provider) batchSelectDownloadViewModelProvider)).put("com.zentaro.shengjing.ui.home.model.BookAndChapterViewModel", ((Provider) bookAndChapterViewModelProvider)).put("com.zentaro.shengjing.ui.audio.model.CategoryAudioBookListViewModel", ((Provider) categoryAudioBookListViewModelProvider)).put("com.zentaro.shengjing.ui.audio.model.CategoryBookAudioViewModel", ((Provider) categoryBookAudioViewModelProvider)).put("com.zentaro.shengjing.player.model.CategoryBookChapterDialogViewModel", ((Provider) categoryBookChapterDialogViewModelProvider)).put("com.zentaro.shengjing.ui.mine.model.CollectArticleListViewModel", ((Provider) collectArticleListViewModelProvider)).put("com.zentaro.shengjing.ui.mine.model.CollectExplanationListViewModel", ((Provider) collectExplanationListViewModelProvider)).put("com.zentaro.shengjing.ui.home.model.ContentFeedbackViewModel", ((Provider) contentFeedbackViewModelProvider)).put("com.zentaro.shengjing.ui.home.model.ContentViewModel", ((Provider) contentViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.DiscussListViewModel", ((Provider) discussListViewModelProvider)).put("com.zentaro.shengjing.ui.mine.model.DownloadCategoryChapterModel", ((Provider) downloadCategoryChapterModelProvider)).put("com.zentaro.shengjing.ui.mine.model.DownloadPlayChapterDialogViewModel", ((Provider) downloadPlayChapterDialogViewModelProvider)).put("com.zentaro.shengjing.ui.mine.model.DownloadSjListViewModel", ((Provider) downloadSjListViewModelProvider)).put("com.zentaro.shengjing.ui.mine.model.DownloadViewModel", ((Provider) downloadViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.EditStudyIdeaViewModel", ((Provider) editStudyIdeaViewModelProvider)).put("com.zentaro.shengjing.ui.explanation.model.ExplanationBookViewModel", ((Provider) explanationBookViewModelProvider)).put("com.zentaro.shengjing.ui.explanation.model.ExplanationChapterViewModel", ((Provider) explanationChapterViewModelProvider)).put("com.zentaro.shengjing.ui.explanation.model.ExplanationContentViewModel", ((Provider) explanationContentViewModelProvider)).put("com.zentaro.shengjing.ui.explanation.model.ExplanationViewModel", ((Provider) explanationViewModelProvider)).put("com.zentaro.shengjing.ui.mine.model.FeedBackViewModel", ((Provider) feedBackViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.GospelViewModel", ((Provider) gospelViewModelProvider)).put("com.zentaro.shengjing.ui.home.model.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.IdeaCollectListViewModel", ((Provider) ideaCollectListViewModelProvider)).put("com.zentaro.shengjing.ui.mine.model.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.zentaro.shengjing.MainViewModel", ((Provider) mainViewModelProvider)).put("com.zentaro.shengjing.ui.mine.model.MessageViewModel", ((Provider) messageViewModelProvider)).put("com.zentaro.shengjing.ui.mine.model.MineViewModel", ((Provider) mineViewModelProvider)).put("com.zentaro.shengjing.ui.home.model.PlaySjAudioViewModel", ((Provider) playSjAudioViewModelProvider)).put("com.zentaro.shengjing.player.PlayerViewModel", ((Provider) playerViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.ReplyListViewModel", ((Provider) replyListViewModelProvider)).put("com.zentaro.shengjing.ui.home.model.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.SendDiscussViewModel", ((Provider) sendDiscussViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.SendReplyViewModel", ((Provider) sendReplyViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.SendStudyIdeaViewModel", ((Provider) sendStudyIdeaViewModelProvider)).put("com.zentaro.shengjing.ui.audio.model.SjAudioCategoryViewModel", ((Provider) sjAudioCategoryViewModelProvider)).put("com.zentaro.shengjing.ui.audio.model.SjAudioNewAndOldViewModel", ((Provider) sjAudioNewAndOldViewModelProvider)).put("com.zentaro.shengjing.ui.audio.model.SjAudioViewModel", ((Provider) sjAudioViewModelProvider)).put("com.zentaro.shengjing.ui.home.model.SjBookViewModel", ((Provider) sjBookViewModelProvider)).put("com.zentaro.shengjing.ui.home.model.SjContentViewModel", ((Provider) sjContentViewModelProvider)).put("com.zentaro.shengjing.ui.home.model.SjVersionViewModel", ((Provider) sjVersionViewModelProvider)).put("com.zentaro.shengjing.ui.gospel.model.StudyIdeaListViewModel", ((Provider) studyIdeaListViewModelProvider)).build();
    }

    /**
     * Same id-switch design as the outer SwitchingProvider, but get calls private methods on the
     * view-model container. The ids cover 0 to 45.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerAppApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Returns a newly constructed view model on every call. Any caching of view models is left
        // to whoever calls get.
        switch (id) {
          case 0: // com.zentaro.shengjing.ui.home.model.AnnotationViewModel 
          return (T) viewModelCImpl.annotationViewModel();

          case 1: // com.zentaro.shengjing.ui.gospel.model.ArticleViewModel 
          return (T) viewModelCImpl.articleViewModel();

          case 2: // com.zentaro.shengjing.ui.gospel.model.ArticleWebViewModel 
          return (T) viewModelCImpl.articleWebViewModel();

          case 3: // com.zentaro.shengjing.ui.audio.model.AudioCategoryViewModel 
          return (T) viewModelCImpl.audioCategoryViewModel();

          case 4: // com.zentaro.shengjing.ui.audio.model.BatchDownloadViewModel 
          return (T) viewModelCImpl.batchDownloadViewModel();

          case 5: // com.zentaro.shengjing.ui.audio.model.BatchSelectDownloadViewModel 
          return (T) viewModelCImpl.batchSelectDownloadViewModel();

          case 6: // com.zentaro.shengjing.ui.home.model.BookAndChapterViewModel 
          return (T) viewModelCImpl.bookAndChapterViewModel();

          case 7: // com.zentaro.shengjing.ui.audio.model.CategoryAudioBookListViewModel 
          return (T) viewModelCImpl.categoryAudioBookListViewModel();

          case 8: // com.zentaro.shengjing.ui.audio.model.CategoryBookAudioViewModel 
          return (T) viewModelCImpl.categoryBookAudioViewModel();

          case 9: // com.zentaro.shengjing.player.model.CategoryBookChapterDialogViewModel 
          return (T) viewModelCImpl.categoryBookChapterDialogViewModel();

          case 10: // com.zentaro.shengjing.ui.mine.model.CollectArticleListViewModel 
          return (T) viewModelCImpl.collectArticleListViewModel();

          case 11: // com.zentaro.shengjing.ui.mine.model.CollectExplanationListViewModel 
          return (T) viewModelCImpl.collectExplanationListViewModel();

          case 12: // com.zentaro.shengjing.ui.home.model.ContentFeedbackViewModel 
          return (T) viewModelCImpl.contentFeedbackViewModel();

          case 13: // com.zentaro.shengjing.ui.home.model.ContentViewModel 
          return (T) viewModelCImpl.contentViewModel();

          case 14: // com.zentaro.shengjing.ui.gospel.model.DiscussListViewModel 
          return (T) viewModelCImpl.discussListViewModel();

          case 15: // com.zentaro.shengjing.ui.mine.model.DownloadCategoryChapterModel 
          return (T) viewModelCImpl.downloadCategoryChapterModel();

          case 16: // com.zentaro.shengjing.ui.mine.model.DownloadPlayChapterDialogViewModel 
          return (T) viewModelCImpl.downloadPlayChapterDialogViewModel();

          case 17: // com.zentaro.shengjing.ui.mine.model.DownloadSjListViewModel 
          return (T) viewModelCImpl.downloadSjListViewModel();

          case 18: // com.zentaro.shengjing.ui.mine.model.DownloadViewModel 
          return (T) viewModelCImpl.downloadViewModel();

          case 19: // com.zentaro.shengjing.ui.gospel.model.EditStudyIdeaViewModel 
          return (T) viewModelCImpl.editStudyIdeaViewModel();

          case 20: // com.zentaro.shengjing.ui.explanation.model.ExplanationBookViewModel 
          return (T) viewModelCImpl.explanationBookViewModel();

          case 21: // com.zentaro.shengjing.ui.explanation.model.ExplanationChapterViewModel 
          return (T) viewModelCImpl.explanationChapterViewModel();

          case 22: // com.zentaro.shengjing.ui.explanation.model.ExplanationContentViewModel 
          return (T) viewModelCImpl.explanationContentViewModel();

          case 23: // com.zentaro.shengjing.ui.explanation.model.ExplanationViewModel 
          return (T) viewModelCImpl.explanationViewModel();

          case 24: // com.zentaro.shengjing.ui.mine.model.FeedBackViewModel 
          return (T) viewModelCImpl.feedBackViewModel();

          case 25: // com.zentaro.shengjing.ui.gospel.model.GospelViewModel 
          return (T) viewModelCImpl.gospelViewModel();

          case 26: // com.zentaro.shengjing.ui.home.model.HomeViewModel 
          return (T) viewModelCImpl.homeViewModel();

          case 27: // com.zentaro.shengjing.ui.gospel.model.IdeaCollectListViewModel 
          return (T) viewModelCImpl.ideaCollectListViewModel();

          case 28: // com.zentaro.shengjing.ui.mine.model.LoginViewModel 
          return (T) viewModelCImpl.loginViewModel();

          case 29: // com.zentaro.shengjing.MainViewModel 
          return (T) viewModelCImpl.mainViewModel();

          case 30: // com.zentaro.shengjing.ui.mine.model.MessageViewModel 
          return (T) viewModelCImpl.messageViewModel();

          case 31: // com.zentaro.shengjing.ui.mine.model.MineViewModel 
          return (T) viewModelCImpl.mineViewModel();

          case 32: // com.zentaro.shengjing.ui.home.model.PlaySjAudioViewModel 
          return (T) viewModelCImpl.playSjAudioViewModel();

          case 33: // com.zentaro.shengjing.player.PlayerViewModel 
          return (T) viewModelCImpl.playerViewModel();

          case 34: // com.zentaro.shengjing.ui.gospel.model.ReplyListViewModel 
          return (T) viewModelCImpl.replyListViewModel();

          case 35: // com.zentaro.shengjing.ui.home.model.SearchViewModel 
          return (T) viewModelCImpl.searchViewModel();

          case 36: // com.zentaro.shengjing.ui.gospel.model.SendDiscussViewModel 
          return (T) viewModelCImpl.sendDiscussViewModel();

          case 37: // com.zentaro.shengjing.ui.gospel.model.SendReplyViewModel 
          return (T) viewModelCImpl.sendReplyViewModel();

          case 38: // com.zentaro.shengjing.ui.gospel.model.SendStudyIdeaViewModel 
          return (T) viewModelCImpl.sendStudyIdeaViewModel();

          case 39: // com.zentaro.shengjing.ui.audio.model.SjAudioCategoryViewModel 
          return (T) viewModelCImpl.sjAudioCategoryViewModel();

          case 40: // com.zentaro.shengjing.ui.audio.model.SjAudioNewAndOldViewModel 
          return (T) viewModelCImpl.sjAudioNewAndOldViewModel();

          case 41: // com.zentaro.shengjing.ui.audio.model.SjAudioViewModel 
          return (T) viewModelCImpl.sjAudioViewModel();

          case 42: // com.zentaro.shengjing.ui.home.model.SjBookViewModel 
          return (T) viewModelCImpl.sjBookViewModel();

          case 43: // com.zentaro.shengjing.ui.home.model.SjContentViewModel 
          return (T) viewModelCImpl.sjContentViewModel();

          case 44: // com.zentaro.shengjing.ui.home.model.SjVersionViewModel 
          return (T) viewModelCImpl.sjVersionViewModel();

          case 45: // com.zentaro.shengjing.ui.gospel.model.StudyIdeaListViewModel 
          return (T) viewModelCImpl.studyIdeaListViewModel();

          // Thrown only for an id outside 0 to 45, which would mean a provider was created with an
          // id that has no case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Lives across activity recreation. Every ActivityCImpl built from it shares its single
   * lifecycle object, and so do the view-model containers created through those activities.
   */
  private static final class ActivityRetainedCImpl extends AppApplication_HiltComponents.ActivityRetainedC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Memoized with DoubleCheck, so the ActivityRetainedLifecycle is created on first access and
      // then reused by every caller of getActivityRetainedLifecycle on this container.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerAppApplication_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Creates the lifecycle through the library's own factory. Because of the wrapper above,
          // this runs at most once per retained container.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-scope container. Unlike the activity and fragment containers, it actually sets fields:
   * DownLoadService receives a DownloadRepository and MusicService a MusicRepository.
   */
  private static final class ServiceCImpl extends AppApplication_HiltComponents.ServiceC {
    private final DaggerAppApplication_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerAppApplication_HiltComponents_SingletonC singletonC,
        Service serviceParam) {
      this.singletonC = singletonC;


    }

    /**
     * Delegates to a private helper that returns the same instance. The return value is dropped
     * here, since injection mutates the service in place.
     */
    @Override
    public void injectDownLoadService(DownLoadService downLoadService) {
      injectDownLoadService2(downLoadService);
    }

    @Override
    public void injectMusicService(MusicService musicService) {
      injectMusicService2(musicService);
    }

    /**
     * Builds a new repository for each injected DownLoadService, over the shared download DAOs. It
     * is not the instance that any view model holds.
     */
    private DownloadRepository downloadRepository() {
      return new DownloadRepository(singletonC.provideDownloadSjBookChapterDaoProvider.get(), singletonC.provideDownloadCategoryBookChapterDaoProvider.get(), singletonC.provideDownloadTempAudioChapterDaoProvider.get());
    }

    private MusicRepository musicRepository() {
      // Five inputs, all shared singletons: the API and four DAOs covering play history, audio
      // chapters and both downloaded-chapter tables. A new repository is made per MusicService
      // injection.
      return new MusicRepository(singletonC.provideApiServiceProvider.get(), singletonC.providePlayHistoryDaoProvider.get(), singletonC.provideAudioChapterDaoProvider.get(), singletonC.provideDownloadSjBookChapterDaoProvider.get(), singletonC.provideDownloadCategoryBookChapterDaoProvider.get());
    }

    private DownLoadService injectDownLoadService2(DownLoadService instance) {
      // Writes the repository into the service through its members injector. This is the only way
      // that field gets filled, so the service must be injected before it reads the field.
      DownLoadService_MembersInjector.injectDownloadRepository(instance, downloadRepository());
      return instance;
    }

    private MusicService injectMusicService2(MusicService instance) {
      MusicService_MembersInjector.injectMusicRepository(instance, musicRepository());
      return instance;
    }
  }

  /**
   * Accumulates modules for the application container. Any module left unset is
   * default-constructed by build, except ApplicationContextModule, which build requires.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private ApplicationContextModule applicationContextModule;

    private DBModule dBModule;

    private Builder() {
    }

    public Builder apiModule(ApiModule apiModule) {
      // Rejects null at once. Calling this again replaces the earlier module, and only the last
      // one set is used.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder dBModule(DBModule dBModule) {
      this.dBModule = Preconditions.checkNotNull(dBModule);
      return this;
    }

    /**
     * Accepts the module only to check it for null and then discards it. Calling it has no effect
     * on the built container.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Example: builder().applicationContextModule(m).build() produces a container with a new
     * ApiModule and a new DBModule. Leaving out applicationContextModule makes
     * checkBuilderRequirement throw IllegalStateException before any container exists. Each call
     * to build returns a separate container with its own singletons.
     */
    public AppApplication_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      return new DaggerAppApplication_HiltComponents_SingletonC(apiModule, applicationContextModule, dBModule);
    }
  }
}
