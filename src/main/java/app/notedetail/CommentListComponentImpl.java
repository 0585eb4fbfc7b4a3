/*
 * Supplies the note-detail comment list with its objects. The presenter and the dialog come from
 * the linker through memoizing providers, and every other object is forwarded from the dependency
 * interface. The constructor only wraps the two factories, so the linker is first read when a
 * provider's get() runs, not at construction. Each forwarding method and inject pass the forwarded
 * value through Objects.requireNonNull, so a null from the dependency surfaces as a
 * NullPointerException at that call instead of as a null field. inject fills a
 * NoteDetailCommentListController, and the provide methods expose the same objects through the
 * component interface.
 */
package app.notedetail;

import androidx.appcompat.app.AppCompatDialog;

import app.comment.event.CommentEvent;
import comment.config.CommentConfig;
import comment.data.CommentDataSource;
import commenttrack.CommentTracker2;
import feedback.FeedbackBean;
import javax.inject.Provider;
import notedata.NoteFeedSource;
import java.util.Objects;
import wrapper.ContextWrapper;
import dagger.internal.DoubleCheck;

public final class CommentListComponentImpl implements NoteDetailCommentListBuilder.NoteDetailCommentListComponent {
  /**
   * Read again on every provide and inject call; the values it returns are not cached here.
   */
  public final NoteDetailCommentListBuilder.NoteDetailCommentListDependency dependencies;
  /**
   * Both providers are wrapped by DoubleCheck.provider, so the first get() builds or reads the
   * value and every later call returns that same instance for the life of this component.
   */
  public Provider<NoteDetailCommentListPresenter> presenterProvider;
  public Provider<AppCompatDialog> dialogProvider;

  public CommentListComponentImpl(NoteDetailCommentListBuilder.NoteDetailCommentListLinker noteDetailCommentListLinker, NoteDetailCommentListBuilder.NoteDetailCommentListDependency dependencies) {
    this.dependencies = dependencies;

    this.presenterProvider = DoubleCheck.provider(new CommentListPresenterFactory(noteDetailCommentListLinker));

    this.dialogProvider = DoubleCheck.provider(new DialogFactory(noteDetailCommentListLinker));
  }

  @Override
  public ContextWrapper provideContextWrapper() {
    ContextWrapper contextWrapper = dependencies.provideContextWrapper();
    // Throws NullPointerException with this message when the dependency returns null, so callers
    // never receive null from this method.
    Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
    return contextWrapper;
  }

  @Override
  public NoteFeedSource provideService() {
    NoteFeedSource repository = dependencies.provideNoteFeedGetter();
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
    return repository;
  }

  @Override
  public CommentTracker2 provideReplyStore() {
    CommentTracker2 tracker = dependencies.provideCommentLinker();
    Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable component method");
    return tracker;
  }

  @Override
  public kotlin.jvm.functions.Function0<CommentConfig> provideUserSupplier() {
    kotlin.jvm.functions.Function0<CommentConfig> supplier = dependencies.provideImageProvider();
    Objects.requireNonNull(supplier, "Cannot return null from a non-@Nullable component method");
    return supplier;
  }

  @Override
  public CommentDataSource provideNoteInfo() {
    CommentDataSource dataSource = dependencies.provideCommentListArguments();
    Objects.requireNonNull(dataSource, "Cannot return null from a non-@Nullable component method");
    return dataSource;
  }

  @Override
  public fq4.h_2<CommentEvent> provideEventSubject() {
    fq4.h_2<CommentEvent> eventSubject = dependencies.provideCommentActionSubject();
    Objects.requireNonNull(eventSubject, "Cannot return null from a non-@Nullable component method");
    return eventSubject;
  }

  /**
   * Not an interface override; it returns the dependency's provideNoteRepository value under the
   * same null check.
   */
  public FeedbackBean getCommentRouter() {
    FeedbackBean feedbackBean = dependencies.provideNoteRepository();
    Objects.requireNonNull(feedbackBean, "Cannot return null from a non-@Nullable component method");
    return feedbackBean;
  }

  /**
   * A null dependency value throws partway through, leaving the fields assigned before it in place
   * and the rest unset.
   */
  public void inject(NoteDetailCommentListController instance) {
    // Memoized, so every controller injected by this component shares one presenter.
    instance.presenter = presenterProvider.get();
    ContextWrapper contextWrapper = dependencies.provideContextWrapper();
    Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
    instance.contextWrapper = contextWrapper;
    // The linker's dialog field is read on the first get(); if it is null at that point, the call
    // throws here.
    instance.dialog = dialogProvider.get();
    fq4.h_2<CommentEvent> commentActionSubject = dependencies.provideCommentActionSubject();
    Objects.requireNonNull(commentActionSubject, "Cannot return null from a non-@Nullable component method");
    instance.commentActionSubject = commentActionSubject;
    CommentDataSource commentListArguments = dependencies.provideCommentListArguments();
    Objects.requireNonNull(commentListArguments, "Cannot return null from a non-@Nullable component method");
    instance.commentListArguments = commentListArguments;
    NoteFeedSource noteFeedGetter = dependencies.provideNoteFeedGetter();
    Objects.requireNonNull(noteFeedGetter, "Cannot return null from a non-@Nullable component method");
    instance.noteFeedGetter = noteFeedGetter;
  }

  /**
   * Holds the two constructor arguments as public fields; it has no build method and checks
   * nothing.
   */
  public static final class Builder {
    public NoteDetailCommentListBuilder.NoteDetailCommentListLinker noteDetailCommentListLinker;
    public NoteDetailCommentListBuilder.NoteDetailCommentListDependency dependencies;
  }
}
