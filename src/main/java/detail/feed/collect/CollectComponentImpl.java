/*
 * Injects a CollectController from a CollectBtnViewHolder module and a
 * CollectBtnBuilder.Dependency. Four module-backed providers, each wrapped by
 * DaggerProviders.doubleCheck, supply the presenter, parent ViewGroup, NoteDetailConfig and
 * DetailStore. Every other controller field comes straight from the dependency object through
 * Objects.requireNonNull. getCollectSubject and getCollectConfig read the same providers that
 * inject uses.
 */
package detail.feed.collect;

import android.view.ViewGroup;

import com.xingin.entities.notedetail.NoteFeed;


import java.util.Objects;

import javax.inject.Provider;

import noteaction.CollectBtnTracker;
import wrapper.ContextWrapper;
import detailconfig.NoteDetailConfig;
import di.DaggerProviders;
import markdata.MarkBaseData;
import guide.GuideManager;
import trackdata.TrackDataHelper;
import screen.ScreenChangeListener;
import page.PageIntent;
import pageevent.PageEvent;
import notetracker.NoteTracker;
import subjects.DetailStore;
import timelyrec.TimelyRecInterfaceParamHelper;
import kotlin.Triple;
import com.xingin.matrix.detail.repository.DetailFeedRepository;

public final class CollectComponentImpl implements CollectBtnBuilder.CollectBtnComponent {
  public final CollectBtnBuilder.Dependency dependencies;

  /**
   * Builds a CollectBtnPresenter over the module's view, which must be a DetailFeedCollectBtnView.
   */
  public Provider<CollectBtnPresenter> presenterProvider;

  /**
   * Yields the module's parent ViewGroup and rejects null.
   */
  public Provider<ViewGroup> containerProvider;

  /**
   * Yields a NoteDetailConfig built from fixed arguments, not from the module.
   */
  public Provider<NoteDetailConfig> collectConfigProvider;

  /**
   * Yields a new DetailStore that does not depend on the module.
   */
  public Provider<DetailStore<Object>> collectSubjectProvider;

  /**
   * Only the module feeds the four providers; dependencies is kept for inject.
   */
  public CollectComponentImpl(CollectBtnBuilder.CollectBtnViewHolder builder,
      CollectBtnBuilder.Dependency dependencies) {
    this.dependencies = dependencies;
    this.presenterProvider = DaggerProviders.doubleCheck(new CollectPresenterProvider(builder));
    this.containerProvider = DaggerProviders.doubleCheck(new CollectContainerProvider(builder));
    this.collectConfigProvider = DaggerProviders.doubleCheck(new CollectConfigProvider(builder));
    this.collectSubjectProvider = DaggerProviders.doubleCheck(new CollectSubjectProvider(builder));
  }

  public final void inject(CollectController instance) {
    // A null from any dependency, or from the module's container, stops injection with
    // NullPointerException and leaves the earlier fields assigned.
    instance.presenter = presenterProvider.get();
    gp4.s_2<Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> updateDataObservable =
        dependencies.getAsyncWidgetEntityObservable();
    Objects.requireNonNull(updateDataObservable, "Cannot return null from a non-@Nullable component method");
    instance.updateDateObservable = updateDataObservable;
    // checked only, the controller does not keep it
    Objects.requireNonNull(dependencies.provideAdapter(), "Cannot return null from a non-@Nullable component method");
    DetailFeedRepository videoFeedRepo = dependencies.getVideoFeedRepo();
    Objects.requireNonNull(videoFeedRepo, "Cannot return null from a non-@Nullable component method");
    instance.videoFeedRepo = videoFeedRepo;
    NoteTracker noteTracker = dependencies.getNoteActionHelper();
    Objects.requireNonNull(noteTracker, "Cannot return null from a non-@Nullable component method");
    instance.noteTracker = noteTracker;
    PageIntent pageIntent = dependencies.getPageIntent();
    Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
    instance.pageIntentImpl = pageIntent;
    TrackDataHelper dataHelper = dependencies.provideTrackDataHelper();
    Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
    instance.dataHelper = dataHelper;
    GuideManager guideManager = dependencies.getLinkHelper();
    Objects.requireNonNull(guideManager, "Cannot return null from a non-@Nullable component method");
    instance.guideManager = guideManager;
    ContextWrapper contextWrapper = dependencies.provideContextWrapper();
    Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
    instance.contextWrapper = contextWrapper;
    CollectBtnTracker noteActionReport = dependencies.getNoteActionReport();
    Objects.requireNonNull(noteActionReport, "Cannot return null from a non-@Nullable component method");
    instance.noteActionReportInterface = noteActionReport;
    ScreenChangeListener screenOrientationListener = dependencies.provideScreenChangeListener();
    Objects.requireNonNull(screenOrientationListener, "Cannot return null from a non-@Nullable component method");
    instance.screenOrientationListener = screenOrientationListener;
    // These three values come from module-backed providers rather than the dependency object; of
    // them only the container provider checks for null.
    instance.parentViewGroup = containerProvider.get();
    // The fixed NoteDetailConfig is stored in the controller's trackDispatcher field.
    instance.trackDispatcher = collectConfigProvider.get();
    instance.collectSuccessTipDismissSubject = collectSubjectProvider.get();
    fq4.h_2<MarkBaseData> engageSubject = dependencies.getTrackSubject();
    Objects.requireNonNull(engageSubject, "Cannot return null from a non-@Nullable component method");
    instance.mEngageSubject = engageSubject;
    gp4.z<PageEvent> refreshSubject = dependencies.getPageEventsObserver();
    Objects.requireNonNull(refreshSubject, "Cannot return null from a non-@Nullable component method");
    instance.refreshSubject = refreshSubject;
    TimelyRecInterfaceParamHelper timelyRecParamHelper = dependencies.getTimelyRecParamHelper();
    Objects.requireNonNull(timelyRecParamHelper, "Cannot return null from a non-@Nullable component method");
    instance.timelyRecInterfaceParamHelper = timelyRecParamHelper;
  }

  /**
   * Reads the same provider that inject used for collectSuccessTipDismissSubject.
   */
  public final DetailStore<Object> getCollectSubject() {
    return collectSubjectProvider.get();
  }

  /**
   * Reads the same provider that inject stored as trackDispatcher.
   */
  public final NoteDetailConfig getCollectConfig() {
    return collectConfigProvider.get();
  }

  /**
   * Only holds a module and dependencies; no field is checked here.
   */
  public static final class Builder {
    public CollectBtnBuilder.CollectBtnViewHolder module;

    public CollectBtnBuilder.Dependency dependencies;
  }
}
