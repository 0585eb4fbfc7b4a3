/*
 * Fills a CommentListController's injected fields from two sources: a view holder, from which a
 * presenter and a PageTag.Kind value are built once and cached, and a dependency module, whose
 * accessor results are copied across after a null check. The constructor only wraps the two
 * factories in DoubleCheck providers, so the holder is not read until inject first calls them.
 * inject may run more than once: later calls reuse the same presenter and PageTag.Kind instance
 * but ask every module accessor again. Several accessor names differ from the field they fill, so
 * the pairing in inject, matched by type, decides where each value goes.
 */
package app.comment.event;

import androidx.appcompat.app.AppCompatDialog;

import com.drakeet.multitype.MultiTypeAdapter;
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker;
import com.xingin.matrix.v2.commentcomponent.CommentComponentBinder;
import com.xingin.matrix.v2.notedetail.itembinder.LoadMoreBinderV2;
import com.xingin.matrix.v2.notedetail.itembinder.ParentCommentBinderV2;
import com.xingin.matrix.v2.notedetail.itembinder.SubCommentBinderV2;

import java.util.Objects;

import javax.inject.Provider;

import comment.binder.CommentItemBinder;
import comment.binder.UserBinder;
import comment.config.CommentConfig;
import comment.data.CommentDataSource;
import comment.store.CommentReplyStore;
import commenttrack.CommentTracker2;
import wrapper.ContextWrapper;
import listcontroller.AdapterController;
import notedata.NoteFeedSource;
import pagetag.PageTag;
import dagger.internal.DoubleCheck;

public final class CommentComponent2 implements CommentListBuilder.CommentListComponent {
  /**
   * Memoized by DoubleCheck: CommentPresenterFactory runs only on the first successful get(), so
   * every injected controller shares one CommentListPresenter built around the holder's view as it
   * stood at that moment.
   */
  public Provider<CommentListPresenter> presenterProvider;

  /**
   * Caches the holder's listener as read on the first successful get(); later changes to that
   * field are not seen, and while it is null each get() throws and nothing is cached.
   */
  public Provider<PageTag.Kind> listenerProvider;

  /**
   * Kept as is and never cached: inject calls its accessors afresh on every injection.
   */
  public final CommentListBuilder.CommentListDependency module;

  public CommentComponent2(CommentListBuilder.CommentListViewHolder component,
      CommentListBuilder.CommentListDependency module) {
    this.module = module;
    // Construction reads nothing from the holder, so its view and listener may still be unset here
    // as long as they are ready before inject.
    this.presenterProvider = DoubleCheck.provider(new CommentPresenterFactory(component));
    this.listenerProvider = DoubleCheck.provider(new ListenerFactory(component));
  }

  /**
   * Module values are fetched on every call and null-checked in order. The first null throws NullPointerException, leaving
   * earlier fields set and pageTag unset.
   */
  public final void inject(CommentListController controller) {
    // Resolved before any module accessor, so even an injection that later fails has already built
    // and cached the presenter.
    controller.presenter = presenterProvider.get();
    MultiTypeAdapter adapter = this.module.adapter();
    Objects.requireNonNull(adapter, "Cannot return null from a non-@Nullable component method");
    ((AdapterController) controller).adapter = adapter;
    AppCompatDialog dialog = this.module.dialog();
    Objects.requireNonNull(dialog, "Cannot return null from a non-@Nullable component method");
    controller.dialog = dialog;
    CommentReplyStore repository = this.module.commentRepository();
    Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
    controller.repository = repository;
    // From here on several accessors fill fields of other names (analyticsTracker to
    // contextWrapper, commentLinkProvider to commentListArguments, commentListBinder to
    // commentListTracker, commentStateRelay to subCommentLoadMoreBinder, commentPageRouter to
    // emptyBinder, commentNavigator to noteFeedGetter, dismissCallback to anchorCommentGetter);
    // the declared types agree, and that is what ties each pair.
    ContextWrapper contextWrapper = this.module.analyticsTracker();
    Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
    controller.contextWrapper = contextWrapper;
    CommentDataSource commentListArguments = this.module.commentLinkProvider();
    Objects.requireNonNull(commentListArguments, "Cannot return null from a non-@Nullable component method");
    controller.commentListArguments = commentListArguments;
    CommentTracker2 commentListTracker = this.module.commentListBinder();
    Objects.requireNonNull(commentListTracker, "Cannot return null from a non-@Nullable component method");
    controller.commentListTracker = commentListTracker;
    fq4.h_2<CommentEvent> commentActionSubject = this.module.commentEventRelay();
    Objects.requireNonNull(commentActionSubject, "Cannot return null from a non-@Nullable component method");
    controller.commentActionSubject = commentActionSubject;
    ParentCommentBinderV2 parentCommentBinder = this.module.parentCommentBinder();
    Objects.requireNonNull(parentCommentBinder, "Cannot return null from a non-@Nullable component method");
    controller.parentCommentBinder = parentCommentBinder;
    SubCommentBinderV2 subCommentBinder = this.module.subCommentBinder();
    Objects.requireNonNull(subCommentBinder, "Cannot return null from a non-@Nullable component method");
    controller.subCommentBinder = subCommentBinder;
    CommentItemBinder subCommentLoadMoreBinder = this.module.commentStateRelay();
    Objects.requireNonNull(subCommentLoadMoreBinder, "Cannot return null from a non-@Nullable component method");
    controller.subCommentLoadMoreBinder = subCommentLoadMoreBinder;
    LoadMoreBinderV2 loadMoreBinder = this.module.loadMoreBinder();
    Objects.requireNonNull(loadMoreBinder, "Cannot return null from a non-@Nullable component method");
    controller.loadMoreBinder = loadMoreBinder;
    CommentComponentBinder commentComponentBinder = this.module.commentBinder();
    Objects.requireNonNull(commentComponentBinder, "Cannot return null from a non-@Nullable component method");
    controller.commentComponentBinder = commentComponentBinder;
    // Only checked for null; the controller does not receive this binder.
    Objects.requireNonNull(this.module.commentDSLBinder(), "Cannot return null from a non-@Nullable component method");
    UserBinder emptyBinder = this.module.commentPageRouter();
    Objects.requireNonNull(emptyBinder, "Cannot return null from a non-@Nullable component method");
    controller.emptyBinder = emptyBinder;
    NoteFeedSource noteFeedGetter = this.module.commentNavigator();
    Objects.requireNonNull(noteFeedGetter, "Cannot return null from a non-@Nullable component method");
    controller.noteFeedGetter = noteFeedGetter;
    CommentConsumeHealthyTracker healthyTracker = this.module.healthyTracker();
    Objects.requireNonNull(healthyTracker, "Cannot return null from a non-@Nullable component method");
    controller.commentConsumeHealthyTracker = healthyTracker;
    // The controller receives a function, so a CommentConfig is produced only when the controller
    // invokes it, not during injection.
    kotlin.jvm.functions.Function0<CommentConfig> anchorCommentGetter = this.module.dismissCallback();
    Objects.requireNonNull(anchorCommentGetter, "Cannot return null from a non-@Nullable component method");
    controller.anchorCommentGetter = anchorCommentGetter;
    // Assigned last; if the holder's listener is null this throws after every module value has
    // already been placed on the controller.
    controller.pageTag = this.listenerProvider.get();
  }

  /**
   * Plain holder for the module and view holder with no build method; callers still pass both
   * values to the constructor themselves.
   */
  public static final class Builder {
    public CommentListBuilder.CommentListDependency module;

    public CommentListBuilder.CommentListViewHolder component;
  }
}
