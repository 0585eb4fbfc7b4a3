/*
 * Injects a NoteDetailImageInfoController from an ImageInfoHolder module and an
 * ImageInfoDependency. The module feeds four providers, each wrapped by
 * DaggerProviders.doubleCheck, for the presenter, note feed, note feed function and data source.
 * Every other value is read straight from the dependency object on each call and passed through
 * Objects.requireNonNull, so a missing dependency surfaces as NullPointerException rather than a
 * null field. The note feed function provider reads the controller's linkerRouter, which inject
 * sets from the dependency's NoteFeedSource, so inject must run first.
 */
package app.notedetail.imageinfo;

import com.xingin.entities.notedetail.BulletCommentLead;
import com.xingin.entities.notedetail.NoteFeed;

import java.util.Objects;

import javax.inject.Provider;

import common.ImageInfoBaseController;
import com.xingin.foundation.framework.v2.Controller;
import wrapper.ContextWrapper;
import trackinfo.ImageInfoDataSource;
import detailevents.NoteDetailEvent;
import di.DaggerProviders;
import feedback.FeedbackBean;
import kotlin.jvm.functions.Function0;
import imageconfig.ImageInfoConfig;
import widgets.AsyncWidgetsEntity;
import leadinfo.LeadInfoModel;
import note.NoteDataManager;
import noteinfo.ImageInfoDetailRouter;
import notedata.NoteFeedSource;
import notestate.NoteDetailState;
import noteargs.NoteDetailArguments;
import apmtrack.NoteRouteHelper;
import subjects.DetailStore;
import subjects.ObservableSubject;
import trackdata.TrackDataHelper;
import kotlin.Unit;

public final class NoteDetailComponentImpl implements ImageInfoController.ImageInfoComponent {
  /**
   * Source of every pass-through accessor and of most injected fields; values are read again on
   * each call, not stored here.
   */
  public final ImageInfoController.ImageInfoDependency dependencies;

  public Provider<NoteFeed> noteFeedProvider;

  /**
   * Yields the presenter already stored in the module; PresenterModuleProvider throws if the
   * module has none.
   */
  public Provider<ImageInfoPresenter> presenterProvider;

  /**
   * Reads the holder controller's linkerRouter when asked, so it throws until inject has set that
   * field.
   */
  public Provider<Function0<NoteFeed>> noteFeedSubjectProvider;

  /**
   * Yields an ImageInfoDataProvider that wraps the module.
   */
  public Provider<ImageInfoDataSource> trackerProvider;

  /**
   * All four module-backed providers share the same holder; dependencies is kept for the accessors
   * and inject.
   */
  public NoteDetailComponentImpl(ImageInfoController.ImageInfoHolder builder,
      ImageInfoController.ImageInfoDependency dependencies) {
    this.dependencies = dependencies;
    this.presenterProvider = DaggerProviders.doubleCheck(new PresenterModuleProvider(builder));
    this.noteFeedProvider = DaggerProviders.doubleCheck(new NoteFeedProvider(builder));
    this.noteFeedSubjectProvider = DaggerProviders.doubleCheck(new NoteDataInterfaceProvider(builder));
    this.trackerProvider = DaggerProviders.doubleCheck(new NoteDetailPresenterProvider(builder));
  }

  /**
   * Each accessor of this form forwards one dependency value and turns a null into
   * NullPointerException with the given message, so callers never receive null.
   */
  public final ImageInfoDetailRouter getNoteDetailRouter() {
    ImageInfoDetailRouter router = dependencies.getImageInfoLinker();
    Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
    return router;
  }

  public final DetailStore<Object> getFeedActionSubject() {
    DetailStore<Object> subject = dependencies.getPageActionSubject();
    Objects.requireNonNull(subject, "Cannot return null from a non-@Nullable component method");
    return subject;
  }

  public final DetailStore<NoteDataManager> getNoteActionEvents() {
    DetailStore<NoteDataManager> subject = dependencies.getNoteDataSubject();
    Objects.requireNonNull(subject, "Cannot return null from a non-@Nullable component method");
    return subject;
  }

  public final NoteFeedSource getNoteDataInterface() {
    NoteFeedSource source = dependencies.getNoteFeedSource();
    Objects.requireNonNull(source, "Cannot return null from a non-@Nullable component method");
    return source;
  }

  public final NoteRouteHelper getTrackerHelper() {
    NoteRouteHelper helper = dependencies.getNoteAuthorRouter();
    Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable component method");
    return helper;
  }

  public final FeedbackBean getNoteFeedRepository() {
    FeedbackBean repository = dependencies.getFeedbackBean();
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
    return repository;
  }

  @Override
  public final NoteDetailState getNoteRepository() {
    NoteDetailState state = dependencies.getNoteStateProvider();
    Objects.requireNonNull(state, "Cannot return null from a non-@Nullable component method");
    return state;
  }

  /**
   * Reads getScreenWidthSubject, the same dependency method getPageIndexSubject reads.
   */
  public final gp4.s_2<Integer> getCurrentPageSubject() {
    gp4.s_2<Integer> subject = dependencies.getScreenWidthSubject();
    Objects.requireNonNull(subject, "Cannot return null from a non-@Nullable component method");
    return subject;
  }

  @Override
  public final fq4.e<Object> getActionObservable() {
    fq4.e<Object> actionObservable = dependencies.getActionObservable();
    Objects.requireNonNull(actionObservable, "Cannot return null from a non-@Nullable component method");
    return actionObservable;
  }

  public final DetailStore<Object> imageGalleryActionSubject() {
    DetailStore<Object> subject = dependencies.imageGalleryActionSubject();
    Objects.requireNonNull(subject, "Cannot return null from a non-@Nullable component method");
    return subject;
  }

  @Override
  public final ContextWrapper provideContextWrapper() {
    ContextWrapper contextWrapper = dependencies.provideContextWrapper();
    Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
    return contextWrapper;
  }

  @Override
  public final TrackDataHelper provideTrackDataHelper() {
    TrackDataHelper helper = dependencies.provideTrackDataHelper();
    Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable component method");
    return helper;
  }

  @Override
  public final NoteDetailArguments getArguments() {
    NoteDetailArguments arguments = dependencies.getArguments();
    Objects.requireNonNull(arguments, "Cannot return null from a non-@Nullable component method");
    return arguments;
  }

  @Override
  public final gp4.s_2<Integer> getPageIndexSubject() {
    gp4.s_2<Integer> subject = dependencies.getScreenWidthSubject();
    Objects.requireNonNull(subject, "Cannot return null from a non-@Nullable component method");
    return subject;
  }

  /**
   * Assigns the presenter first and the dependency values after it in a fixed order; a null from
   * any dependency stops injection with NullPointerException and leaves the fields set before it
   * in place.
   */
  public final void inject(NoteDetailImageInfoController instance) {
    ((Controller) instance).presenter = presenterProvider.get();
    ContextWrapper contextWrapper = dependencies.provideContextWrapper();
    Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
    ((ImageInfoBaseController) instance).contextWrapper = contextWrapper;
    NoteDetailArguments arguments = dependencies.getArguments();
    Objects.requireNonNull(arguments, "Cannot return null from a non-@Nullable component method");
    ((ImageInfoBaseController) instance).arguments = arguments;
    fq4.e<Object> actionObservable = dependencies.getActionObservable();
    Objects.requireNonNull(actionObservable, "Cannot return null from a non-@Nullable component method");
    ((ImageInfoBaseController) instance).actionObservable = actionObservable;
    gp4.s_2<AsyncWidgetsEntity> imageSizeStream = dependencies.getImageSizeStream();
    Objects.requireNonNull(imageSizeStream, "Cannot return null from a non-@Nullable component method");
    instance.detailAsyncWidgetsEntityObservable = imageSizeStream;
    fq4.h_2<NoteDetailEvent> detailClickRelay = dependencies.getDetailClickRelay();
    Objects.requireNonNull(detailClickRelay, "Cannot return null from a non-@Nullable component method");
    instance.multiTypeClickObservable = detailClickRelay;
    ObservableSubject<BulletCommentLead> leadInfoSubject = dependencies.getLeadInfoSubject();
    Objects.requireNonNull(leadInfoSubject, "Cannot return null from a non-@Nullable component method");
    instance.commentLeadInfoEvent = leadInfoSubject;
    ObservableSubject<Unit> emptySubject = dependencies.getEmptySubject();
    Objects.requireNonNull(emptySubject, "Cannot return null from a non-@Nullable component method");
    instance.hideEmptyViewObservable = emptySubject;
    ImageInfoConfig imageInfoConfig = dependencies.getTrackHelper();
    Objects.requireNonNull(imageInfoConfig, "Cannot return null from a non-@Nullable component method");
    instance.widgetsConsumerManager = imageInfoConfig;
    ObservableSubject<LeadInfoModel> leadStream = dependencies.getLeadStream();
    Objects.requireNonNull(leadStream, "Cannot return null from a non-@Nullable component method");
    instance.linkerChainSubject = leadStream;
    // The linkerRouter assigned here is the value NoteDataInterfaceProvider reads, so
    // getNoteFeedSubject only works on a controller that reached this point.
    NoteFeedSource noteFeedSource = dependencies.getNoteFeedSource();
    Objects.requireNonNull(noteFeedSource, "Cannot return null from a non-@Nullable component method");
    instance.linkerRouter = noteFeedSource;
  }

  /**
   * Returns a NoteFeedFunction over the holder controller's linkerRouter; that controller must
   * already have been injected.
   */
  public final Function0<NoteFeed> getNoteFeedSubject() {
    return noteFeedSubjectProvider.get();
  }

  /**
   * Returns the ImageInfoDataProvider built from the module.
   */
  public final ImageInfoDataSource getImageInfoDataSource() {
    return trackerProvider.get();
  }

  /**
   * Only holds a module and dependencies for the constructor; nothing here checks that either is
   * set.
   */
  public static final class Builder {
    public ImageInfoController.ImageInfoHolder module;

    public ImageInfoController.ImageInfoDependency dependencies;
  }
}
