/*
 * Declares the dependency-injection component tree Hilt uses for the app, as Dagger component and
 * subcomponent types nested in one holder class. The root SingletonC installs the API, database
 * and application-context modules, and through builder modules it adds two children:
 * ActivityRetainedC and ServiceC. ActivityRetainedC parents ActivityC and ViewModelC, ActivityC
 * parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Each child is reached only
 * through its Builder, which a builder module binds to Hilt's matching generic builder interface
 * so Hilt's component managers can create it at runtime. Every component sees the bindings of its
 * own modules plus those of all its ancestors, and an Android class is injected by whichever
 * component implements its injector interface.
 */
package com.zentaro.shengjing.base;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.zentaro.shengjing.MainActivity_GeneratedInjector;
import com.zentaro.shengjing.MainViewModel_HiltModules;
import com.zentaro.shengjing.api.ApiModule;
import com.zentaro.shengjing.common.dialog.NoticeDialog_GeneratedInjector;
import com.zentaro.shengjing.db.DBModule;
import com.zentaro.shengjing.download.DownLoadService_GeneratedInjector;
import com.zentaro.shengjing.download.DownloadViewModel_HiltModule;
import com.zentaro.shengjing.player.MusicService_GeneratedInjector;
import com.zentaro.shengjing.player.PlayerActivity_GeneratedInjector;
import com.zentaro.shengjing.player.PlayerViewModel_HiltModules;
import com.zentaro.shengjing.player.dialog.CategoryBookChapterDialog_GeneratedInjector;
import com.zentaro.shengjing.player.dialog.SjBookChapterDialog_GeneratedInjector;
import com.zentaro.shengjing.player.fragment.PlayerNewAndOldFragment_GeneratedInjector;
import com.zentaro.shengjing.player.model.CategoryBookChapterDialogViewModel_HiltModules;
import com.zentaro.shengjing.ui.audio.AudioCategoryFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.audio.BatchDownloadActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.audio.BatchSelectDownloadActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.audio.CategoryBookAudioActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.audio.SjBookAudioActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.audio.dialog.MonthSelectDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.audio.fragment.CategoryAudioBookListFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.audio.fragment.SjAudioNewAndOldFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.audio.fragment.SjAudioVersionListFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.audio.model.AudioCategoryViewModel_HiltModules;
import com.zentaro.shengjing.ui.audio.model.BatchDownloadViewModel_HiltModules;
import com.zentaro.shengjing.ui.audio.model.BatchSelectDownloadViewModel_HiltModules;
import com.zentaro.shengjing.ui.audio.model.CategoryAudioBookListViewModel_HiltModules;
import com.zentaro.shengjing.ui.audio.model.CategoryBookAudioViewModel_HiltModules;
import com.zentaro.shengjing.ui.audio.model.SjAudioCategoryViewModel_HiltModules;
import com.zentaro.shengjing.ui.audio.model.SjAudioNewAndOldViewModel_HiltModules;
import com.zentaro.shengjing.ui.audio.model.SjAudioViewModel_HiltModules;
import com.zentaro.shengjing.ui.comment.CommentFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.explanation.ExplanationBookListActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.explanation.ExplanationChapterListFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.explanation.ExplanationContentActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.explanation.ExplanationFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.explanation.model.ExplanationBookViewModel_HiltModules;
import com.zentaro.shengjing.ui.explanation.model.ExplanationChapterViewModel_HiltModules;
import com.zentaro.shengjing.ui.explanation.model.ExplanationContentViewModel_HiltModules;
import com.zentaro.shengjing.ui.explanation.model.ExplanationViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.ArticleActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.ArticleWebActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.DiscussDetailsActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.DiscussListActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.GospelFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.IdeaCollectListActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.StudyIdeaActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.dialog.EditIdeaDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.dialog.SendDiscussDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.dialog.SendIdeaDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.dialog.SendReplyDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.gospel.model.ArticleViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.model.ArticleWebViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.model.DiscussListViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.model.EditStudyIdeaViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.model.GospelViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.model.IdeaCollectListViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.model.ReplyListViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.model.SendDiscussViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.model.SendReplyViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.model.SendStudyIdeaViewModel_HiltModules;
import com.zentaro.shengjing.ui.gospel.model.StudyIdeaListViewModel_HiltModules;
import com.zentaro.shengjing.ui.home.ContentDetailsActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.home.DirectoryActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.home.HomeFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.home.SearchActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.home.SelectSjVersionActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.home.dialog.AnnotationDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.home.dialog.ContentFeedbackDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.home.dialog.PlaySjAudioDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.home.dialog.SearchSjVersionChangeDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.home.dialog.SelectSjVersionDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.home.dialog.ShareAnnotationDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.home.dialog.ShareContentDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.home.dialog.ShareEveryDayGospelDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.home.dialog.VersionCompareDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.home.fragment.BookAndChapterFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.home.fragment.ContentDetailsFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.home.fragment.SelectChapterFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.home.model.AnnotationViewModel_HiltModules;
import com.zentaro.shengjing.ui.home.model.BookAndChapterViewModel_HiltModules;
import com.zentaro.shengjing.ui.home.model.ContentFeedbackViewModel_HiltModules;
import com.zentaro.shengjing.ui.home.model.ContentViewModel_HiltModules;
import com.zentaro.shengjing.ui.home.model.HomeViewModel_HiltModules;
import com.zentaro.shengjing.ui.home.model.PlaySjAudioViewModel_HiltModules;
import com.zentaro.shengjing.ui.home.model.SearchViewModel_HiltModules;
import com.zentaro.shengjing.ui.home.model.SjBookViewModel_HiltModules;
import com.zentaro.shengjing.ui.home.model.SjContentViewModel_HiltModules;
import com.zentaro.shengjing.ui.home.model.SjVersionViewModel_HiltModules;
import com.zentaro.shengjing.ui.mine.CollectArticleListActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.CollectExplanationListActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.DownloadActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.DownloadCategoryList1Activity_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.DownloadCategoryList2Activity_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.DownloadSjListActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.FeedbackActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.LoginActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.MessageActivity_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.MineFragment_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.dialog.DownloadPlayChapterDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.dialog.ShareAppDialog_GeneratedInjector;
import com.zentaro.shengjing.ui.mine.model.CollectArticleListViewModel_HiltModules;
import com.zentaro.shengjing.ui.mine.model.CollectExplanationListViewModel_HiltModules;
import com.zentaro.shengjing.ui.mine.model.DownloadCategoryChapterModel_HiltModules;
import com.zentaro.shengjing.ui.mine.model.DownloadPlayChapterDialogViewModel_HiltModules;
import com.zentaro.shengjing.ui.mine.model.DownloadSjListViewModel_HiltModules;
import com.zentaro.shengjing.ui.mine.model.DownloadViewModel_HiltModules;
import com.zentaro.shengjing.ui.mine.model.FeedBackViewModel_HiltModules;
import com.zentaro.shengjing.ui.mine.model.LoginViewModel_HiltModules;
import com.zentaro.shengjing.ui.mine.model.MessageViewModel_HiltModules;
import com.zentaro.shengjing.ui.mine.model.MineViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace for the nested module and component types; each nested type is static, so none
 * of them needs an enclosing instance.
 */
public final class AppApplication_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated; all use goes through the
   * nested types.
   */
  private AppApplication_HiltComponents() {}

  /**
   * Naming ServiceC in subcomponents makes it a child of whichever component installs this module.
   * SingletonC installs it, so services hang directly off the root and skip the activity-retained
   * level.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets a request for the generic ServiceComponentBuilder be answered with ServiceC.Builder.
     * The root exposes that builder through ServiceComponentBuilderEntryPoint, and
     * ServiceComponentManager uses it; without this binding the request stays unresolved.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * SingletonC installs this module, so ActivityRetainedC becomes a direct child of the root and
   * inherits every singleton binding from ApiModule, DBModule and the application-context module.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Backs the root's ActivityRetainedComponentBuilderEntryPoint. Hilt's retained-component
     * manager calls that builder to create an ActivityRetainedC, and bindings marked
     * ActivityRetainedScoped are then shared inside that one instance.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so each ActivityC is built under a retained component
   * and can use its ActivityRetainedScoped bindings, as well as the singleton ones above it.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Backs ActivityComponentBuilderEntryPoint on ActivityRetainedC, which
     * ActivityComponentManager uses to build the component for an activity from its retained
     * parent.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
   * its child. ViewModels therefore see retained and singleton bindings plus their own, and never
   * activity-, fragment- or view-level bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Hilt's ViewModel factory asks the retained component for ViewModelComponentBuilder and
     * builds a ViewModelC for each ViewModel it creates. This binding is what turns that generic
     * request into ViewModelC.Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC installs this module, so views attached directly to an activity get a ViewC child of
   * that activity's component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Backs ViewComponentBuilderEntryPoint on ActivityC; ViewComponentManager reaches the view
     * builder through that entry point.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityC installs this module, so each FragmentC is a child of its hosting activity's
   * component and inherits the activity, retained and singleton bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Backs FragmentComponentBuilderEntryPoint on ActivityC. FragmentComponentManager uses it to
     * build a fragment's component from the component of the activity that hosts it.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * FragmentC installs this module, so views inside a fragment get a component under the
   * fragment's component rather than the activity's, and they inherit fragment-level bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Backs ViewWithFragmentComponentBuilderEntryPoint on FragmentC, which ViewComponentManager
     * uses for views hosted in fragments.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * This component declares no modules and implements no injector interfaces, so it adds no
   * bindings of its own. Everything it offers comes from FragmentC and the components above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Extends Hilt's generic builder so the binding in ViewWithFragmentCBuilderModule can hand
     * this builder out under that type; the builder methods themselves come from the parent
     * interface.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Each activity injector interface listed here is met by this component, so an activity that is
   * left out of the list cannot be member-injected. The modules add the fragment and view child
   * builders, and they add Hilt's and androidx.hilt's default ViewModel factory support at
   * activity level. DefaultViewModelFactories.ActivityEntryPoint and the creator entry point let
   * activities fetch those factories from this component.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      PlayerActivity_GeneratedInjector,
      BatchDownloadActivity_GeneratedInjector,
      BatchSelectDownloadActivity_GeneratedInjector,
      CategoryBookAudioActivity_GeneratedInjector,
      SjBookAudioActivity_GeneratedInjector,
      ExplanationBookListActivity_GeneratedInjector,
      ExplanationContentActivity_GeneratedInjector,
      ArticleActivity_GeneratedInjector,
      ArticleWebActivity_GeneratedInjector,
      DiscussDetailsActivity_GeneratedInjector,
      DiscussListActivity_GeneratedInjector,
      IdeaCollectListActivity_GeneratedInjector,
      StudyIdeaActivity_GeneratedInjector,
      ContentDetailsActivity_GeneratedInjector,
      DirectoryActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      SelectSjVersionActivity_GeneratedInjector,
      CollectArticleListActivity_GeneratedInjector,
      CollectExplanationListActivity_GeneratedInjector,
      DownloadActivity_GeneratedInjector,
      DownloadCategoryList1Activity_GeneratedInjector,
      DownloadCategoryList2Activity_GeneratedInjector,
      DownloadSjListActivity_GeneratedInjector,
      FeedbackActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MessageActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder that ActivityCBuilderModule binds to ActivityComponentBuilder; each call builds one
    // fresh ActivityC for one activity instance.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The fragments and dialogs named in these injector interfaces are all injected from this
   * component, next to each other. Because it sits under ActivityC, they can use activity,
   * retained and singleton bindings. FragmentEntryPoint gives them their default ViewModel
   * factory, and the androidx.hilt FragmentModule adds the fragment-level factory support.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements NoticeDialog_GeneratedInjector,
      CategoryBookChapterDialog_GeneratedInjector,
      SjBookChapterDialog_GeneratedInjector,
      PlayerNewAndOldFragment_GeneratedInjector,
      AudioCategoryFragment_GeneratedInjector,
      MonthSelectDialog_GeneratedInjector,
      CategoryAudioBookListFragment_GeneratedInjector,
      SjAudioNewAndOldFragment_GeneratedInjector,
      SjAudioVersionListFragment_GeneratedInjector,
      CommentFragment_GeneratedInjector,
      ExplanationChapterListFragment_GeneratedInjector,
      ExplanationFragment_GeneratedInjector,
      GospelFragment_GeneratedInjector,
      EditIdeaDialog_GeneratedInjector,
      SendDiscussDialog_GeneratedInjector,
      SendIdeaDialog_GeneratedInjector,
      SendReplyDialog_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      AnnotationDialog_GeneratedInjector,
      ContentFeedbackDialog_GeneratedInjector,
      PlaySjAudioDialog_GeneratedInjector,
      SearchSjVersionChangeDialog_GeneratedInjector,
      SelectSjVersionDialog_GeneratedInjector,
      ShareAnnotationDialog_GeneratedInjector,
      ShareContentDialog_GeneratedInjector,
      ShareEveryDayGospelDialog_GeneratedInjector,
      VersionCompareDialog_GeneratedInjector,
      BookAndChapterFragment_GeneratedInjector,
      ContentDetailsFragment_GeneratedInjector,
      SelectChapterFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      DownloadPlayChapterDialog_GeneratedInjector,
      ShareAppDialog_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Builder that FragmentCBuilderModule binds to FragmentComponentBuilder;
    // FragmentComponentManager uses it to make one FragmentC per fragment instance.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Like ViewWithFragmentC, this component has no modules and no injectors. It exists so that the
   * builder chain from ActivityC has a target for views hosted directly by an activity.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Extends ViewComponentBuilder so the binding in ViewCBuilderModule can expose it under Hilt's
     * generic type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule contributes one ViewModel to the map that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. The matching KeyModule for each one is installed in
   * ActivityRetainedC, and the two lists name the same ViewModels, so adding or removing a
   * ViewModel means updating both in step. HiltWrapper_HiltViewModelFactory_ViewModelModule
   * supplies the factory's own ViewModel-level bindings.
   */
  @Subcomponent(
      modules = {
          AnnotationViewModel_HiltModules.BindsModule.class,
          ArticleViewModel_HiltModules.BindsModule.class,
          ArticleWebViewModel_HiltModules.BindsModule.class,
          AudioCategoryViewModel_HiltModules.BindsModule.class,
          BatchDownloadViewModel_HiltModules.BindsModule.class,
          BatchSelectDownloadViewModel_HiltModules.BindsModule.class,
          BookAndChapterViewModel_HiltModules.BindsModule.class,
          CategoryAudioBookListViewModel_HiltModules.BindsModule.class,
          CategoryBookAudioViewModel_HiltModules.BindsModule.class,
          CategoryBookChapterDialogViewModel_HiltModules.BindsModule.class,
          CollectArticleListViewModel_HiltModules.BindsModule.class,
          CollectExplanationListViewModel_HiltModules.BindsModule.class,
          ContentFeedbackViewModel_HiltModules.BindsModule.class,
          ContentViewModel_HiltModules.BindsModule.class,
          DiscussListViewModel_HiltModules.BindsModule.class,
          DownloadCategoryChapterModel_HiltModules.BindsModule.class,
          DownloadPlayChapterDialogViewModel_HiltModules.BindsModule.class,
          DownloadSjListViewModel_HiltModules.BindsModule.class,
          DownloadViewModel_HiltModules.BindsModule.class,
          EditStudyIdeaViewModel_HiltModules.BindsModule.class,
          ExplanationBookViewModel_HiltModules.BindsModule.class,
          ExplanationChapterViewModel_HiltModules.BindsModule.class,
          ExplanationContentViewModel_HiltModules.BindsModule.class,
          ExplanationViewModel_HiltModules.BindsModule.class,
          FeedBackViewModel_HiltModules.BindsModule.class,
          GospelViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IdeaCollectListViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MessageViewModel_HiltModules.BindsModule.class,
          MineViewModel_HiltModules.BindsModule.class,
          PlaySjAudioViewModel_HiltModules.BindsModule.class,
          PlayerViewModel_HiltModules.BindsModule.class,
          ReplyListViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SendDiscussViewModel_HiltModules.BindsModule.class,
          SendReplyViewModel_HiltModules.BindsModule.class,
          SendStudyIdeaViewModel_HiltModules.BindsModule.class,
          SjAudioCategoryViewModel_HiltModules.BindsModule.class,
          SjAudioNewAndOldViewModel_HiltModules.BindsModule.class,
          SjAudioViewModel_HiltModules.BindsModule.class,
          SjBookViewModel_HiltModules.BindsModule.class,
          SjContentViewModel_HiltModules.BindsModule.class,
          SjVersionViewModel_HiltModules.BindsModule.class,
          StudyIdeaListViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Builder that ViewModelCBuilderModule binds to ViewModelComponentBuilder. A new ViewModelC is
    // built for each ViewModel, so bindings scoped to this component are not shared between
    // ViewModels.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Each KeyModule entry publishes one ViewModel key into the set that the activity-level and
   * fragment-level factories check to decide whether Hilt should create a requested ViewModel.
   * DownloadViewModel_HiltModule is the only non-KeyModule app module installed here, so its
   * bindings reach ActivityC, ViewModelC and everything below them. The lifecycle module supplies
   * the retained lifecycle, which is exposed through ActivityRetainedLifecycleEntryPoint.
   * ActivityRetainedScoped bindings live exactly as long as this component.
   */
  @Subcomponent(
      modules = {
          AnnotationViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ArticleViewModel_HiltModules.KeyModule.class,
          ArticleWebViewModel_HiltModules.KeyModule.class,
          AudioCategoryViewModel_HiltModules.KeyModule.class,
          BatchDownloadViewModel_HiltModules.KeyModule.class,
          BatchSelectDownloadViewModel_HiltModules.KeyModule.class,
          BookAndChapterViewModel_HiltModules.KeyModule.class,
          CategoryAudioBookListViewModel_HiltModules.KeyModule.class,
          CategoryBookAudioViewModel_HiltModules.KeyModule.class,
          CategoryBookChapterDialogViewModel_HiltModules.KeyModule.class,
          CollectArticleListViewModel_HiltModules.KeyModule.class,
          CollectExplanationListViewModel_HiltModules.KeyModule.class,
          ContentFeedbackViewModel_HiltModules.KeyModule.class,
          ContentViewModel_HiltModules.KeyModule.class,
          DiscussListViewModel_HiltModules.KeyModule.class,
          DownloadCategoryChapterModel_HiltModules.KeyModule.class,
          DownloadPlayChapterDialogViewModel_HiltModules.KeyModule.class,
          DownloadSjListViewModel_HiltModules.KeyModule.class,
          DownloadViewModel_HiltModule.class,
          DownloadViewModel_HiltModules.KeyModule.class,
          EditStudyIdeaViewModel_HiltModules.KeyModule.class,
          ExplanationBookViewModel_HiltModules.KeyModule.class,
          ExplanationChapterViewModel_HiltModules.KeyModule.class,
          ExplanationContentViewModel_HiltModules.KeyModule.class,
          ExplanationViewModel_HiltModules.KeyModule.class,
          FeedBackViewModel_HiltModules.KeyModule.class,
          GospelViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IdeaCollectListViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MessageViewModel_HiltModules.KeyModule.class,
          MineViewModel_HiltModules.KeyModule.class,
          PlaySjAudioViewModel_HiltModules.KeyModule.class,
          PlayerViewModel_HiltModules.KeyModule.class,
          ReplyListViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SendDiscussViewModel_HiltModules.KeyModule.class,
          SendReplyViewModel_HiltModules.KeyModule.class,
          SendStudyIdeaViewModel_HiltModules.KeyModule.class,
          SjAudioCategoryViewModel_HiltModules.KeyModule.class,
          SjAudioNewAndOldViewModel_HiltModules.KeyModule.class,
          SjAudioViewModel_HiltModules.KeyModule.class,
          SjBookViewModel_HiltModules.KeyModule.class,
          SjContentViewModel_HiltModules.KeyModule.class,
          SjVersionViewModel_HiltModules.KeyModule.class,
          StudyIdeaListViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Builder bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule; it is
    // the only path by which the root creates a retained component.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * DownLoadService and MusicService are injected from this component. It has no modules of its
   * own and its parent is the root, so services see only singleton bindings, such as those from
   * ApiModule and DBModule, and never activity-retained, activity or ViewModel bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements DownLoadService_GeneratedInjector,
      MusicService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Builder bound to ServiceComponentBuilder by ServiceCBuilderModule; ServiceComponentManager
     * uses it to create one ServiceC per service instance.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component, scoped with Singleton. Singleton-scoped
   * bindings from ApiModule and DBModule are created once per SingletonC instance and are shared
   * by every subcomponent below it.
   */
  @Component(
      modules = {
          ApiModule.class,
          AppApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          AppApplication_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DBModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements AppApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
