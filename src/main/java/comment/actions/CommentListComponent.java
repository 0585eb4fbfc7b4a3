/*
 * Assembles a VideoCommentListController's dependencies from two inputs. The first is the list
 * scope, whose values feed fourteen DoubleCheck-cached providers set up in the constructor. The
 * second is a parent dependency, asked directly for shared subjects, the activity, the dialog and
 * note data. One component therefore hands out a single instance of each cached object across
 * every inject and getter call. The getters expose the same cached loading subject, event subject
 * and context, plus null-checked parent values.
 */
package comment.actions;

import android.content.Context;

import com.drakeet.multitype.MultiTypeAdapter;
import com.xingin.matrix.comment.list.VideoCommentListController;
import com.xingin.matrix.comment.model.entities.CommentInfo;
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker;
import com.xingin.matrix.v2.commentcomponent.CommentComponentBinder;
import com.xingin.matrix.v2.commentcomponent.CommentComponentDSLBinder;
import com.xingin.matrix.v2.notedetail.itembinder.LoadMoreBinderV2;
import com.xingin.matrix.v2.notedetail.itembinder.ParentCommentBinderV2;
import com.xingin.matrix.v2.notedetail.itembinder.SubCommentBinderV2;

import comment.binder.CommentItemBinder;
import comment.binder.UserBinder;
import like.CommentLikeEvent;
import comment.list.CommentListState;
import note.NoteDataManager;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class CommentListComponent implements VideoCommentListBuilder.CommentListComponent {
    public Provider<MultiTypeAdapter> adapter;
    public Provider<CommentListState> listState;
    public Provider<Context> context;
    /**
     * Consulted on every inject and getter call. Its results are not cached here, so each call
     * sees whatever the parent returns at that moment.
     */
    public final VideoCommentListBuilder.Dependency parent;
    public Provider<CommentItemBinder> commentBinder;
    public Provider<CommentComponentBinder> componentBinder;
    public Provider<CommentComponentDSLBinder> componentDslBinder;
    public Provider<ParentCommentBinderV2> parentBinder;
    public Provider<LoadMoreBinderV2> loadMoreBinder;
    public Provider<UserBinder> itemBinder;
    public Provider<CommentConsumeHealthyTracker> healthyTracker;
    public Provider<fq4.h_2<kotlin.Unit>> loadingSubject;
    public Provider<fq4.h_2<NoteDataManager>> eventSubject;
    public Provider<SubCommentBinderV2> subBinder;
    public Provider<CommentListPresenter> presenter;

    /**
     * Only wraps providers. Nothing is built until the first get, so the scope's view and fields
     * are read lazily, at the first injection or getter call.
     */
    public CommentListComponent(VideoCommentListBuilder.CommentListScope commentListScope, VideoCommentListBuilder.Dependency dependency) {
        this.parent = dependency;
        this.presenter = DoubleCheck.provider(new CommentPresenterProvider(commentListScope));
        this.adapter = DoubleCheck.provider(new AdapterProvider(commentListScope));
        // These three comment binders copy pageIndex, noteType and noteSource from the scope on
        // their first get. Later changes to those scope fields never reach the cached binders.
        this.parentBinder = DoubleCheck.provider(new ParentCommentBinderProvider(commentListScope));
        this.subBinder = DoubleCheck.provider(new SubCommentBinderProvider(commentListScope));
        this.commentBinder = DoubleCheck.provider(new ReplyBinderProvider(commentListScope));
        this.loadMoreBinder = DoubleCheck.provider(new LoadMoreBinderProvider(commentListScope));
        this.componentBinder = DoubleCheck.provider(new CommentBinderProvider(commentListScope));
        this.componentDslBinder = DoubleCheck.provider(new CommentDslBinderProvider(commentListScope));
        this.itemBinder = DoubleCheck.provider(new ItemBinderProvider(commentListScope));
        this.eventSubject = DoubleCheck.provider(new SecondSubjectProvider(commentListScope));
        // Reads the scope's healthyTracker and rejects null. The parent binder reads the same
        // scope field directly, without this check.
        this.healthyTracker = DoubleCheck.provider(new HealthyTrackerProvider(commentListScope));
        // listState is filled by TrackHelperProvider, which creates a new CommentListState.
        this.listState = DoubleCheck.provider(new TrackHelperProvider(commentListScope));
        this.loadingSubject = DoubleCheck.provider(new SubjectProvider(commentListScope));
        // The context is taken from the view on first use and then reused for the rest of the
        // component's life.
        this.context = DoubleCheck.provider(new ContextProvider(commentListScope));
    }

    /**
     * Throws NullPointerException with the fixed message if the parent returns null. inject
     * applies the same check when it fills commentInfo.
     */
    public final CommentInfo getCommentInfo() {
        return Objects.requireNonNull(this.parent.getCommentInfo(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * A null parent value throws partway through, leaving earlier fields assigned and later ones
     * untouched. Injecting two controllers gives both the same cached presenter, adapter, binders,
     * subjects, tracker and list state.
     */
    public final void inject(VideoCommentListController videoCommentListController) {
        videoCommentListController.presenter = this.presenter.get();
        videoCommentListController.adapter = this.adapter.get();
        videoCommentListController.replyStore = Objects.requireNonNull(this.parent.getCommentLoader(), "Cannot return null from a non-@Nullable component method");
        videoCommentListController.activity = Objects.requireNonNull(this.parent.activity(), "Cannot return null from a non-@Nullable component method");
        videoCommentListController.commentInfo = Objects.requireNonNull(this.parent.getCommentInfo(), "Cannot return null from a non-@Nullable component method");
        // pairStore receives the same parent call that getStickyTopSubject returns.
        videoCommentListController.pairStore = Objects.requireNonNull(this.parent.getStickyTopSubject(), "Cannot return null from a non-@Nullable component method");
        videoCommentListController.atUserStore = Objects.requireNonNull(this.parent.getAtUserSubject(), "Cannot return null from a non-@Nullable component method");
        videoCommentListController.trackDataHelper = Objects.requireNonNull(this.parent.provideTrackDataHelper(), "Cannot return null from a non-@Nullable component method");
        videoCommentListController.parentBinder = this.parentBinder.get();
        videoCommentListController.subBinder = this.subBinder.get();
        videoCommentListController.commentBinder = this.commentBinder.get();
        videoCommentListController.loadMoreBinder = this.loadMoreBinder.get();
        videoCommentListController.componentBinder = this.componentBinder.get();
        videoCommentListController.componentDslBinder = this.componentDslBinder.get();
        videoCommentListController.itemBinder = this.itemBinder.get();
        videoCommentListController.noteFeed = Objects.requireNonNull(this.parent.getNoteFeed(), "Cannot return null from a non-@Nullable component method");
        videoCommentListController.commentEventSubject = Objects.requireNonNull(this.parent.getCommentActionSubject(), "Cannot return null from a non-@Nullable component method");
        videoCommentListController.stateStore = Objects.requireNonNull(this.parent.getShareSubject(), "Cannot return null from a non-@Nullable component method");
        videoCommentListController.commentSubject = Objects.requireNonNull(this.parent.getPageResultSubject(), "Cannot return null from a non-@Nullable component method");
        // This is the same cached object that getEventSubject returns.
        videoCommentListController.eventSubject = this.eventSubject.get();
        videoCommentListController.dialog = Objects.requireNonNull(this.parent.dialog(), "Cannot return null from a non-@Nullable component method");
        videoCommentListController.healthyTracker = this.healthyTracker.get();
        videoCommentListController.listState = this.listState.get();
        // Copied with no requireNonNull wrap, unlike the other parent values.
        videoCommentListController.noteTimestamp = this.parent.getNoteTimestamp();
    }

    public final fq4.d<CommentLikeEvent> getCommentLikeSubject() {
        return Objects.requireNonNull(this.parent.getCommentLikeSubject(), "Cannot return null from a non-@Nullable component method");
    }

    public final fq4.d<kotlin.Triple<Integer, Boolean, Integer>> getStickyTopSubject() {
        return Objects.requireNonNull(this.parent.getStickyTopSubject(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Returns the same cached subject on every call. The first call creates it even if inject has
     * never run.
     */
    public final fq4.h_2<kotlin.Unit> getLoadingSubject() {
        return this.loadingSubject.get();
    }

    public final Context getContext() {
        return this.context.get();
    }

    public final fq4.h_2<NoteDataManager> getEventSubject() {
        return this.eventSubject.get();
    }

    /**
     * Holds a dependency and a scope in public fields and has no methods.
     */
    public static final class Builder {
        public VideoCommentListBuilder.Dependency dependency;
        public VideoCommentListBuilder.CommentListScope scope;
    }
}
