/*
 * Fills an EngageBarController with a fresh EngageBarPresenter over the holder's view, several
 * values from the dependency module, and two objects built once by memoized factories. Those two,
 * a NoteDetailConfig and an fq4.d instance, are also returned by getViewModel and getSubject, so
 * the controller and any caller of those getters share them. Module accessors are read again on
 * every inject, and a null one throws NullPointerException with earlier fields already assigned.
 * Some fields are declared on NoteDetailItemController, so the controller is cast to reach them.
 */
package app.inject.engagebar;

import com.xingin.entities.notedetail.BulletCommentLead;
import com.xingin.matrix.notedetail.engagebar.EngageBarView;

import java.util.Objects;

import javax.inject.Provider;

import detailconfig.NoteDetailConfig;
import wrapper.ContextWrapper;
import noteaction.CollectBtnTracker;
import noteargs.NoteDetailArguments;
import notedata.NoteCollectInterface;
import notedata.NoteFeedSource;
import notedetail.ActivityRouter;
import notedetail.NoteDetailItemController;
import trackdata.TrackDataHelper;
import dagger.internal.DoubleCheck;

public final class EngageBarComponent implements EngageBarBuilder.EngageBarComponent {
  public Provider<NoteDetailConfig> viewModelProvider;

  public Provider<fq4.d<Object>> subjectProvider;

  public final EngageBarBuilder.EngageBarDependency module;

  public final EngageBarBuilder.EngageBarHolder component;

  public EngageBarComponent(EngageBarBuilder.EngageBarHolder component,
      EngageBarBuilder.EngageBarDependency module) {
    this.component = component;
    this.module = module;
    this.viewModelProvider = DoubleCheck.provider(new ViewModelFactory(component));
    this.subjectProvider = DoubleCheck.provider(new SubjectFactory(component));
  }

  /**
   * Throws ClassCastException unless the holder's view is an EngageBarView.
   */
  @Override
  public final void inject(EngageBarController controller) {
    // Unlike the cached values below, the presenter is not memoized: each inject builds a new one
    // over the holder's current view.
    controller.presenter = new EngageBarPresenter((EngageBarView) this.component.getView());
    ContextWrapper contextWrapper = this.module.provideContextWrapper();
    Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
    ((NoteDetailItemController) controller).contextWrapper = contextWrapper;
    NoteDetailArguments arguments = this.module.getArguments();
    Objects.requireNonNull(arguments, "Cannot return null from a non-@Nullable component method");
    ((NoteDetailItemController) controller).arguments = arguments;
    fq4.e<Object> actionObservable = this.module.getActionObservable();
    Objects.requireNonNull(actionObservable, "Cannot return null from a non-@Nullable component method");
    ((NoteDetailItemController) controller).actionObservable = actionObservable;
    NoteCollectInterface noteCollectInterface = this.module.getNoteDataSource();
    Objects.requireNonNull(noteCollectInterface, "Cannot return null from a non-@Nullable component method");
    controller.noteCollectInterface = noteCollectInterface;
    // getNoteDetailController() supplies the ActivityRouter stored in doubleClickLikeGuideManager;
    // the matching type, not the name, pairs them.
    ActivityRouter doubleClickLikeGuideManager = this.module.getNoteDetailController();
    Objects.requireNonNull(doubleClickLikeGuideManager, "Cannot return null from a non-@Nullable component method");
    controller.doubleClickLikeGuideManager = doubleClickLikeGuideManager;
    // Both come from DoubleCheck providers, so repeated injections reuse the first
    // NoteDetailConfig and fq4.d instance built.
    controller.collectNoteInfo = this.viewModelProvider.get();
    controller.collectSuccessTipDismissSubject = this.subjectProvider.get();
    fq4.b<BulletCommentLead> commentLeadInfoSubject = this.module.getBulletCommentSubject();
    Objects.requireNonNull(commentLeadInfoSubject, "Cannot return null from a non-@Nullable component method");
    controller.commentLeadInfoSubject = commentLeadInfoSubject;
    // getNoteActionInterface feeds noteActionReportInterface and, below, getNoteTracker feeds
    // noteDataInterface, again matched by type.
    CollectBtnTracker noteActionReportInterface = this.module.getNoteActionInterface();
    Objects.requireNonNull(noteActionReportInterface, "Cannot return null from a non-@Nullable component method");
    controller.noteActionReportInterface = noteActionReportInterface;
    TrackDataHelper dataHelper = this.module.provideTrackDataHelper();
    Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
    controller.dataHelper = dataHelper;
    NoteFeedSource noteDataInterface = this.module.getNoteTracker();
    Objects.requireNonNull(noteDataInterface, "Cannot return null from a non-@Nullable component method");
    controller.noteDataInterface = noteDataInterface;
  }

  /**
   * Returns the same cached NoteDetailConfig the controller holds as collectNoteInfo; calling it
   * before inject simply creates it earlier.
   */
  public NoteDetailConfig getViewModel() {
    return viewModelProvider.get();
  }

  public fq4.d<Object> getSubject() {
    return subjectProvider.get();
  }

  public static final class Builder {
    public EngageBarBuilder.EngageBarDependency module;

    public EngageBarBuilder.EngageBarHolder component;
  }
}
