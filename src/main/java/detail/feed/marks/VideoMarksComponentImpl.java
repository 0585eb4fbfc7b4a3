/*
 * Injects a VideoItemStablePosMarksController. The presenter comes from a doubleCheck-wrapped
 * provider built on the view-holder module, and the module serves no other purpose here. Every
 * other field is read from the dependency object and checked with Objects.requireNonNull, so a
 * null value throws NullPointerException partway through and leaves the fields assigned before it
 * in place.
 */
package detail.feed.marks;

import com.xingin.entities.notedetail.NoteFeed;


import java.util.Objects;

import javax.inject.Provider;

import kotlin.Triple;

import wrapper.ContextWrapper;
import di.DaggerProviders;
import trackdata.TrackDataHelper;
import page.PageIntent;
import related.RelatedDataImpl;
import status.NoteStatus;
import behavior.CommentRelay;

public final class VideoMarksComponentImpl implements VideoItemStablePosMarksBuilder.VideoItemStablePosMarksScope {
  /**
   * Supplies every injected value except the presenter; each is read once per inject call.
   */
  public final VideoItemStablePosMarksBuilder.VideoItemStablePosMarksDependency dependencies;

  /**
   * Builds a VideoMarksPresenter over the module's view, which must be a
   * VideoItemStablePosMarksView.
   */
  public Provider<VideoMarksPresenter> presenterProvider;

  public VideoMarksComponentImpl(VideoItemStablePosMarksBuilder.VideoItemStablePosMarksViewHolder builder,
      VideoItemStablePosMarksBuilder.VideoItemStablePosMarksDependency dependencies) {
    this.dependencies = dependencies;
    this.presenterProvider = DaggerProviders.doubleCheck(new VideoMarksPresenterProvider(builder));
  }

  /**
   * Assigns the presenter first and the dependency values after it in a fixed order; a null from
   * provideMarkSelectionObservable still aborts injection even though nothing stores that value.
   */
  public final void inject(VideoItemStablePosMarksController instance) {
    instance.presenter = presenterProvider.get();
    ContextWrapper contextWrapper = dependencies.provideContextWrapper();
    Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
    instance.contextWrapper = contextWrapper;
    fq4.b<CommentRelay> videoNoteBehavior = dependencies.provideVideoNoteBehavior();
    Objects.requireNonNull(videoNoteBehavior, "Cannot return null from a non-@Nullable component method");
    instance.videoNoteBehavior = videoNoteBehavior;
    PageIntent noteDetailHelper = dependencies.providePageIntent();
    Objects.requireNonNull(noteDetailHelper, "Cannot return null from a non-@Nullable component method");
    instance.noteDetailHelper = noteDetailHelper;
    RelatedDataImpl relatedDataImpl = dependencies.provideRelatedDataImpl();
    Objects.requireNonNull(relatedDataImpl, "Cannot return null from a non-@Nullable component method");
    instance.relatedDataImpl = relatedDataImpl;
    gp4.s_2<Triple<kotlin.jvm.functions.Function0<Integer>, NoteFeed, Object>> updateDataObservable =
        dependencies.provideUpdateDataObservable();
    Objects.requireNonNull(updateDataObservable, "Cannot return null from a non-@Nullable component method");
    instance.updateDateObservable = updateDataObservable;
    // checked only, the controller does not keep it
    Objects.requireNonNull(dependencies.provideMarkSelectionObservable(), "Cannot return null from a non-@Nullable component method");
    fq4.b<NoteStatus> seekBarDraggingStatusBehavior = dependencies.provideSeekBarDraggingStatusBehavior();
    Objects.requireNonNull(seekBarDraggingStatusBehavior, "Cannot return null from a non-@Nullable component method");
    instance.seekBarDraggingStatusBehavior = seekBarDraggingStatusBehavior;
    TrackDataHelper dataHelper = dependencies.provideTrackDataHelper();
    Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
    instance.dataHelper = dataHelper;
  }

  /**
   * Only holds a module and dependencies for a later constructor call; nothing here validates
   * them.
   */
  public static final class Builder {
    public VideoItemStablePosMarksBuilder.VideoItemStablePosMarksViewHolder module;

    public VideoItemStablePosMarksBuilder.VideoItemStablePosMarksDependency dependencies;
  }
}
