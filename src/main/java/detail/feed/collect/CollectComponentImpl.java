package detail.feed.collect;

import android.view.ViewGroup;

import com.xingin.entities.notedetail.CaldaLix;


import java.util.Objects;

import javax.inject.Provider;

import collecttrack.CollectBtnTracker;
import wrapper.ContextWrapper;
import detailconfig.NoteDetailConfig;
import di.DaggerProviders;
import engage.MarkBaseData;
import functions.CommentSource;
import guide.GuideManager;
import helpers.ImageInfoControllerHelper;
import linker.BaseController;
import orientation.ScreenOrientationListener;
import page.PageIntent;
import refresh.RefreshEvent;
import related.RelatedDataImpl;
import subjects.DetailStore;
import timelyrec.TimelyRecParamHelper;
import kotlin.Triple;
import videofeed.VideoFeedRepo;

/**
 * Injects CollectBtnController. Most fields come from dependencies; the container, config and
 * tip-dismiss subject come from providers built on the module.
 */
public final class CollectComponentImpl implements CollectController.ComponentContract {
  public final CollectController.ComponentDependencies dependencies;

  public Provider<CollectBtnPresenter> presenterProvider;

  public Provider<ViewGroup> containerProvider;

  public Provider<NoteDetailConfig> collectConfigProvider;

  public Provider<DetailStore<Object>> collectSubjectProvider;

  public CollectComponentImpl(CollectController.ProviderModule builder,
      CollectController.ComponentDependencies dependencies) {
    this.dependencies = dependencies;
    this.presenterProvider = DaggerProviders.doubleCheck(new CollectPresenterProvider(builder));
    this.containerProvider = DaggerProviders.doubleCheck(new CollectContainerProvider(builder));
    this.collectConfigProvider = DaggerProviders.doubleCheck(new CollectConfigProvider(builder));
    this.collectSubjectProvider = DaggerProviders.doubleCheck(new CollectSubjectProvider(builder));
  }

  public final void inject(BaseController controller) {
    // Throws ClassCastException for any other controller type. A null from any dependency, or from
    // the module's container, stops injection with NullPointerException and leaves the earlier
    // fields assigned.
    CollectBtnController instance = (CollectBtnController) controller;
    ((BaseController) instance).presenter = presenterProvider.get();
    gp4.s_2<Triple<CommentSource<Integer>, CaldaLix, Object>> updateDataObservable =
        dependencies.getAsyncWidgetEntityObservable();
    Objects.requireNonNull(updateDataObservable, "Cannot return null from a non-@Nullable component method");
    instance.updateDataObservable = updateDataObservable;
    // checked only, the controller does not keep them
    Objects.requireNonNull(dependencies.getTipDismissStream(), "Cannot return null from a non-@Nullable component method");
    Objects.requireNonNull(dependencies.provideAdapter(), "Cannot return null from a non-@Nullable component method");
    VideoFeedRepo videoFeedRepo = dependencies.getVideoFeedRepo();
    Objects.requireNonNull(videoFeedRepo, "Cannot return null from a non-@Nullable component method");
    instance.videoFeedRepo = videoFeedRepo;
    RelatedDataImpl noteTracker = dependencies.getNoteActionHelper();
    Objects.requireNonNull(noteTracker, "Cannot return null from a non-@Nullable component method");
    instance.noteTracker = noteTracker;
    PageIntent pageIntent = dependencies.getPageIntent();
    Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
    instance.pageIntentImpl = pageIntent;
    ImageInfoControllerHelper dataHelper = dependencies.provideTrackDataHelper();
    Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
    instance.dataHelper = dataHelper;
    GuideManager guideManager = dependencies.getGuideManager();
    Objects.requireNonNull(guideManager, "Cannot return null from a non-@Nullable component method");
    instance.guideManager = guideManager;
    ContextWrapper contextWrapper = dependencies.provideContextWrapper();
    Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
    instance.contextWrapper = contextWrapper;
    CollectBtnTracker linkHelper = dependencies.getLinkHelper();
    Objects.requireNonNull(linkHelper, "Cannot return null from a non-@Nullable component method");
    instance.noteActionReportInterface = linkHelper;
    ScreenOrientationListener screenOrientationListener = dependencies.provideScreenChangeListener();
    Objects.requireNonNull(screenOrientationListener, "Cannot return null from a non-@Nullable component method");
    instance.screenOrientationListener = screenOrientationListener;
    // Fails here if the module's container is null.
    instance.parentViewGroup = containerProvider.get();
    instance.trackDispatcher = collectConfigProvider.get();
    instance.collectSuccessTipDismissSubject = collectSubjectProvider.get();
    fq4.h_2<MarkBaseData> engageSubject = dependencies.getPageEventsObserver();
    Objects.requireNonNull(engageSubject, "Cannot return null from a non-@Nullable component method");
    instance.engageSubject = engageSubject;
    gp4.z<RefreshEvent> refreshSubject = dependencies.getTrackSubject();
    Objects.requireNonNull(refreshSubject, "Cannot return null from a non-@Nullable component method");
    instance.refreshSubject = refreshSubject;
    TimelyRecParamHelper timelyRecParamHelper = dependencies.getTimelyRecParamHelper();
    Objects.requireNonNull(timelyRecParamHelper, "Cannot return null from a non-@Nullable component method");
    instance.timelyRecParamHelper = timelyRecParamHelper;
  }

  /**
   * Reads the same provider that inject uses for collectSuccessTipDismissSubject.
   */
  public final DetailStore<Object> getCollectSubject() {
    return collectSubjectProvider.get();
  }

  /**
   * Reads the same provider that inject uses for trackDispatcher.
   */
  public final NoteDetailConfig getCollectConfig() {
    return collectConfigProvider.get();
  }

  /**
   * Plain holder for the two constructor arguments; no null checks.
   */
  public static final class Builder {
    public CollectController.ProviderModule module;

    public CollectController.ComponentDependencies dependencies;
  }
}
