/*
 * Fills a CollectController's fields for the collect button. It wraps the module's view in a
 * CollectPresenter, copies each dependency from the parent component after a non-null check, and
 * takes the config and store from two providers built in the constructor from the module. The
 * constructor must run before inject, because inject reads both provider fields through
 * getNoteDetail and getCollectSubject. If any component getter returns null, injection stops with
 * a NullPointerException and the controller is left partly filled.
 */
package app.notedetail.collect;

import com.xingin.matrix.notedetail.engagebar.collect.CollectBtnView;

import java.util.Objects;

import javax.inject.Provider;

import noteargs.NoteDetailArguments;
import detailconfig.NoteDetailConfig;
import wrapper.ContextWrapper;
import notedetail.ActivityRouter;
import di.DaggerProviders;
import notedata.NoteFeedSource;
import notedata.NoteCollectInterface;
import noteaction.CollectBtnTracker;
import subjects.DetailStore;
import trackdata.TrackDataHelper;

/**
 * Child component that injects the collect button controller.
 */
public final class CollectBtnInjector implements CollectBuilder.CollectChildComponent {

  public final CollectBuilder.CollectViewHolder module;

  public final CollectBuilder.CollectComponent component;

  public Provider<NoteDetailConfig> noteDetailProvider;

  public Provider<DetailStore<Object>> detailStoreProvider;

  /**
   * Both factories receive the same module, and each is wrapped by DaggerProviders.provider before
   * being stored in its field.
   */
  public CollectBtnInjector(CollectBuilder.CollectViewHolder module, CollectBuilder.CollectComponent component) {
    this.module = module;
    this.component = component;
    this.noteDetailProvider = DaggerProviders.provider(new NoteDetailConfigFactory(module));
    this.detailStoreProvider = DaggerProviders.provider(new DetailStoreFactory(module));
  }

  @Override
  public void inject(CollectController controller) {
    // The cast requires the module's view to be a CollectBtnView; any other view throws
    // ClassCastException before any controller field is set.
    controller.presenter = new CollectPresenter((CollectBtnView) module.getView());
    ContextWrapper contextWrapper = component.provideContextWrapper();
    // A null here throws a NullPointerException with this message, and the presenter assigned
    // above stays on the controller.
    Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
    controller.contextWrapper = contextWrapper;
    NoteDetailArguments arguments = component.getArguments();
    Objects.requireNonNull(arguments, "Cannot return null from a non-@Nullable component method");
    controller.arguments = arguments;
    fq4.e actionObservable = component.getActionObservable();
    Objects.requireNonNull(actionObservable, "Cannot return null from a non-@Nullable component method");
    controller.actionObservable = actionObservable;
    NoteCollectInterface noteCollectInterface = component.getNoteCollectInterface();
    Objects.requireNonNull(noteCollectInterface, "Cannot return null from a non-@Nullable component method");
    controller.noteCollectInterface = noteCollectInterface;
    ActivityRouter doubleClickLikeGuideManager = component.getDoubleClickLikeGuideManager();
    Objects.requireNonNull(doubleClickLikeGuideManager, "Cannot return null from a non-@Nullable component method");
    controller.doubleClickLikeGuideManager = doubleClickLikeGuideManager;
    // These two values come from this injector's own providers rather than from the parent
    // component, so they need no null check here.
    controller.collectNoteInfo = getNoteDetail();
    controller.collectSuccessTipDismissSubject = getCollectSubject();
    CollectBtnTracker noteActionReport = component.getNoteActionReport();
    Objects.requireNonNull(noteActionReport, "Cannot return null from a non-@Nullable component method");
    controller.noteActionReportInterface = noteActionReport;
    TrackDataHelper dataHelper = component.provideTrackDataHelper();
    Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
    controller.dataHelper = dataHelper;
    NoteFeedSource noteRepository = component.getNoteRepository();
    Objects.requireNonNull(noteRepository, "Cannot return null from a non-@Nullable component method");
    controller.noteRepository = noteRepository;
  }

  public final NoteDetailConfig getNoteDetail() {
    return noteDetailProvider.get();
  }

  @Override
  public final DetailStore<Object> getCollectSubject() {
    return detailStoreProvider.get();
  }

  /**
   * Holds the parent component and module, the two values the constructor needs.
   */
  public static final class Builder {

    public CollectBuilder.CollectComponent component;

    public CollectBuilder.CollectViewHolder module;
  }
}
