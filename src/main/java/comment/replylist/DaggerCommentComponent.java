/*
 * Assembles the reply-list page's objects from two inputs: a ReplyListScope, passed only to the
 * factories built in the constructor, and a Dependency, stored and called on every request. The
 * constructor wraps one factory per scope-based object with CheckedProvider.provider and keeps the
 * result in a field, and the accessor methods and inject then call get on those fields. Objects
 * that come from the Dependency are requested again on each call and checked with
 * Objects.requireNonNull, so a null from the Dependency surfaces as a NullPointerException at the
 * point of use. inject writes the collected objects into a CommentReplyListPageController.
 */
package comment.replylist;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.drakeet.multitype.MultiTypeAdapter;
import com.xingin.entities.AtUserInfo;
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController;
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker;
import com.xingin.matrix.v2.commentcomponent.CommentComponentBinder;
import com.xingin.matrix.v2.commentcomponent.CommentComponentDSLBinder;
import com.xingin.matrix.v2.notedetail.itembinder.LoadMoreBinderV2;
import com.xingin.matrix.v2.notedetail.itembinder.ParentCommentBinderV2;
import com.xingin.matrix.v2.notedetail.itembinder.SubCommentBinderV2;

import app.comment.event.CommentEvent;
import comment.base.BaseCommentListController;
import comment.binder.CommentItemBinder;
import comment.binder.UserBinder;
import comment.config.CommentConfig;
import comment.data.CommentDataSource;
import comment.list.CommentListState;
import commenttrack.CommentTracker2;
import comment.store.CommentReplyStore;
import di.CheckedProvider;
import kotlin.jvm.functions.Function0;
import note.NoteDataManager;
import notedata.NoteFeedSource;
import wrapper.ContextWrapper;
import subjects.DetailStore;
import kotlin.Unit;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerCommentComponent implements ReplyListBuilder.ReplyListComponent {
    /**
     * Queried during inject and by each Dependency-backed accessor; it is never wrapped in a
     * provider, so whatever the provide method returns at that moment is handed out.
     */
    public final ReplyListBuilder.Dependency dependencies;
    public Provider<MultiTypeAdapter> adapterProvider;
    /**
     * Built from NoteBinderFactory, whose get returns a DetailStore; refreshEvents and
     * refreshRelay both cast that object to fq4.h_2.
     */
    public Provider<fq4.h_2<Unit>> atUserBinderProvider;
    public Provider<CommentComponentBinder> commentComponentBinderProvider;
    public Provider<CommentComponentDSLBinder> commentComponentDslBinderProvider;
    /**
     * Built from CommentPageConfigFactory, which produces a CommentPageConfig; inject and
     * commentRepository cast it to CommentReplyStore.
     */
    public Provider<CommentReplyStore> configProvider;
    public Provider<Context> contextProvider;
    /**
     * Built from DialogFactory, which returns the scope's existing dialog rather than creating
     * one.
     */
    public Provider<AppCompatDialog> dialogProvider;
    /**
     * Built from CommentTrackerFactory, which returns the scope's tracker and throws if it is
     * null.
     */
    public Provider<CommentConsumeHealthyTracker> healthyTrackerProvider;
    /**
     * Built from UserBinderFactory; read by inject and commentPageRouter.
     */
    public Provider<UserBinder> itemBinderProvider;
    public Provider<CommentListState> listStateProvider;
    public Provider<LoadMoreBinderV2> loadMoreBinderProvider;
    /**
     * Built from NoteEventSubjectFactory, which also returns a DetailStore; noteEventSubject
     * returns it.
     */
    public Provider<fq4.h_2<NoteDataManager>> noteBinderProvider;
    public Provider<ParentCommentBinderV2> parentCommentBinderProvider;
    public Provider<CommentReplyListPresenter> presenterProvider;
    /**
     * Built from CommentItemBinderFactory; inject and commentStateRelay both read it.
     */
    public Provider<CommentItemBinder> replyBinderProvider;
    public Provider<SubCommentBinderV2> subCommentBinderProvider;
    /**
     * Built from ReplyBinderFactory; inject assigns its DetailStore to the controller's
     * detailStore.
     */
    public Provider<DetailStore<AtUserInfo>> userBinderProvider;

    /**
     * The factory constructors only store the scope, so scope fields such as dialog, tracker,
     * pageSize or the view are read in the factories' get methods. The Dependency is kept as
     * given, with no null check.
     */
    public DaggerCommentComponent(ReplyListBuilder.ReplyListScope replyListScope, ReplyListBuilder.Dependency dependency) {
        this.dependencies = dependency;
        this.presenterProvider = CheckedProvider.provider(new CommentReplyPresenterFactory(replyListScope));
        this.adapterProvider = CheckedProvider.provider(new AdapterFactory(replyListScope));
        this.configProvider = CheckedProvider.provider(new CommentPageConfigFactory(replyListScope));
        this.userBinderProvider = CheckedProvider.provider(new ReplyBinderFactory(replyListScope));
        this.parentCommentBinderProvider = CheckedProvider.provider(new ParentCommentBinderFactory(replyListScope));
        this.subCommentBinderProvider = CheckedProvider.provider(new SubCommentBinderFactory(replyListScope));
        this.replyBinderProvider = CheckedProvider.provider(new CommentItemBinderFactory(replyListScope));
        this.loadMoreBinderProvider = CheckedProvider.provider(new LoadMoreBinderFactory(replyListScope));
        this.commentComponentBinderProvider = CheckedProvider.provider(new CommentComponentBinderFactory(replyListScope));
        this.commentComponentDslBinderProvider = CheckedProvider.provider(new CommentComponentDslBinderFactory(replyListScope));
        this.itemBinderProvider = CheckedProvider.provider(new UserBinderFactory(replyListScope));
        this.dialogProvider = CheckedProvider.provider(new DialogFactory(replyListScope));
        this.listStateProvider = CheckedProvider.provider(new CommentListStateFactory(replyListScope));
        this.noteBinderProvider = CheckedProvider.provider(new NoteEventSubjectFactory(replyListScope));
        this.atUserBinderProvider = CheckedProvider.provider(new NoteBinderFactory(replyListScope));
        this.contextProvider = CheckedProvider.provider(new ContextFactory(replyListScope));
        this.healthyTrackerProvider = CheckedProvider.provider(new CommentTrackerFactory(replyListScope));
    }

    /**
     * Returns the Dependency's event subject, the same call inject uses to fill eventSubject; a
     * null result throws NullPointerException.
     */
    @Override
    public final fq4.h_2<CommentEvent> commentEventRelay() {
        fq4.h_2<CommentEvent> provideEventSubject = this.dependencies.provideEventSubject();
        Objects.requireNonNull(provideEventSubject, "Cannot return null from a non-@Nullable component method");
        return provideEventSubject;
    }

    /**
     * Returns the CommentTracker2 obtained from provideReplyStore, which inject stores in the
     * controller's commentTracker.
     */
    @Override
    public final CommentTracker2 commentListBinder() {
        CommentTracker2 provideReplyStore = this.dependencies.provideReplyStore();
        Objects.requireNonNull(provideReplyStore, "Cannot return null from a non-@Nullable component method");
        return provideReplyStore;
    }

    /**
     * Returns the ContextWrapper from provideContextWrapper, the same value inject assigns to
     * contextWrapper; null throws NullPointerException.
     */
    @Override
    public final ContextWrapper analyticsTracker() {
        ContextWrapper provideContextWrapper = this.dependencies.provideContextWrapper();
        Objects.requireNonNull(provideContextWrapper, "Cannot return null from a non-@Nullable component method");
        return provideContextWrapper;
    }

    /**
     * Fields are set in this order, so a null from a dependency throws midway, leaving
     * earlier fields assigned and later ones untouched.
     */
    public final void inject(CommentReplyListPageController commentReplyListPageController) {
        // The presenter is resolved first, so its factory reads the scope's view and pageSize
        // before anything else; Dependency-backed values are each checked for null right after
        // their provide call.
        commentReplyListPageController.presenter = (CommentReplyListPresenter) this.presenterProvider.get();
        ((BaseCommentListController) commentReplyListPageController).adapter = (MultiTypeAdapter) this.adapterProvider.get();
        commentReplyListPageController.commentReplyStore = (CommentReplyStore) this.configProvider.get();
        ContextWrapper provideContextWrapper = this.dependencies.provideContextWrapper();
        Objects.requireNonNull(provideContextWrapper, "Cannot return null from a non-@Nullable component method");
        commentReplyListPageController.contextWrapper = provideContextWrapper;
        // commentDataSource comes from provideNoteInfo, the same call commentLinkProvider makes.
        CommentDataSource provideNoteInfo = this.dependencies.provideNoteInfo();
        Objects.requireNonNull(provideNoteInfo, "Cannot return null from a non-@Nullable component method");
        commentReplyListPageController.commentDataSource = provideNoteInfo;
        commentReplyListPageController.detailStore = (DetailStore) this.userBinderProvider.get();
        ParentCommentBinderV2 parentCommentBinderV2 = (ParentCommentBinderV2) this.parentCommentBinderProvider.get();
        SubCommentBinderV2 subCommentBinderV2 = (SubCommentBinderV2) this.subCommentBinderProvider.get();
        CommentItemBinder commentItemBinder = (CommentItemBinder) this.replyBinderProvider.get();
        LoadMoreBinderV2 loadMoreBinderV2 = (LoadMoreBinderV2) this.loadMoreBinderProvider.get();
        CommentComponentBinder commentComponentBinder = (CommentComponentBinder) this.commentComponentBinderProvider.get();
        CommentComponentDSLBinder commentComponentDSLBinder = (CommentComponentDSLBinder) this.commentComponentDslBinderProvider.get();
        UserBinder userBinder = (UserBinder) this.itemBinderProvider.get();
        // commentDetailRepository comes from provideService, the same call commentNavigator makes.
        NoteFeedSource provideService = this.dependencies.provideService();
        Objects.requireNonNull(provideService, "Cannot return null from a non-@Nullable component method");
        commentReplyListPageController.commentDetailRepository = provideService;
        // The dialog comes from the scope through DialogFactory, which rejects a null dialog.
        commentReplyListPageController.dialog = (AppCompatDialog) this.dialogProvider.get();
        commentReplyListPageController.commentListState = (CommentListState) this.listStateProvider.get();
        fq4.h_2<CommentEvent> provideEventSubject = this.dependencies.provideEventSubject();
        Objects.requireNonNull(provideEventSubject, "Cannot return null from a non-@Nullable component method");
        commentReplyListPageController.eventSubject = provideEventSubject;
        CommentTracker2 provideReplyStore = this.dependencies.provideReplyStore();
        Objects.requireNonNull(provideReplyStore, "Cannot return null from a non-@Nullable component method");
        commentReplyListPageController.commentTracker = provideReplyStore;
        // The Function0 is stored without being invoked, so no CommentConfig is produced during
        // injection.
        Function0<CommentConfig> provideUserSupplier = this.dependencies.provideUserSupplier();
        Objects.requireNonNull(provideUserSupplier, "Cannot return null from a non-@Nullable component method");
        commentReplyListPageController.commentSource = provideUserSupplier;
    }

    /**
     * Returns the NoteFeedSource from provideService, the value inject stores in
     * commentDetailRepository.
     */
    @Override
    public final NoteFeedSource commentNavigator() {
        NoteFeedSource provideService = this.dependencies.provideService();
        Objects.requireNonNull(provideService, "Cannot return null from a non-@Nullable component method");
        return provideService;
    }

    /**
     * Returns the supplier from provideUserSupplier, the source inject assigns to
     * commentSource.
     */
    @Override
    public final Function0<CommentConfig> dismissCallback() {
        // A null supplier throws NullPointerException with the component-method message.
        Function0<CommentConfig> provideUserSupplier = this.dependencies.provideUserSupplier();
        Objects.requireNonNull(provideUserSupplier, "Cannot return null from a non-@Nullable component method");
        return provideUserSupplier;
    }

    /**
     * Returns provideNoteInfo's CommentDataSource, the value inject stores in commentDataSource;
     * null throws NullPointerException.
     */
    @Override
    public final CommentDataSource commentLinkProvider() {
        CommentDataSource provideNoteInfo = this.dependencies.provideNoteInfo();
        Objects.requireNonNull(provideNoteInfo, "Cannot return null from a non-@Nullable component method");
        return provideNoteInfo;
    }

    /**
     * Returns replyBinderProvider's object, the CommentItemBinder built from the scope's position,
     * noteType and sourcePage.
     */
    @Override
    public final CommentItemBinder commentStateRelay() {
        return (CommentItemBinder) this.replyBinderProvider.get();
    }

    public final fq4.h_2<Unit> refreshEvents() {
        return (fq4.h_2) this.atUserBinderProvider.get();
    }

    /**
     * Reads configProvider, the same provider inject uses for commentReplyStore.
     */
    @Override
    public final CommentReplyStore commentRepository() {
        return (CommentReplyStore) this.configProvider.get();
    }

    /**
     * Yields the scope's dialog through DialogFactory.
     */
    @Override
    public final AppCompatDialog dialog() {
        return (AppCompatDialog) this.dialogProvider.get();
    }

    /**
     * Reads adapterProvider, also used by inject for the controller's adapter.
     */
    @Override
    public final MultiTypeAdapter adapter() {
        return (MultiTypeAdapter) this.adapterProvider.get();
    }

    /**
     * Reads contextProvider, which resolves the Context of the scope's view; inject does not read
     * this provider.
     */
    public final Context context() {
        return (Context) this.contextProvider.get();
    }

    /**
     * Reads healthyTrackerProvider, which passes on the scope's tracker;
     * ParentCommentBinderFactory reads that same scope field.
     */
    @Override
    public final CommentConsumeHealthyTracker healthyTracker() {
        return (CommentConsumeHealthyTracker) this.healthyTrackerProvider.get();
    }

    @Override
    public final fq4.h_2<Unit> refreshRelay() {
        return (fq4.h_2) this.atUserBinderProvider.get();
    }

    /**
     * Reads commentComponentDslBinderProvider, whose factory builds a CommentComponentDSLBinder
     * with no arguments.
     */
    @Override
    public final CommentComponentDSLBinder commentDSLBinder() {
        return (CommentComponentDSLBinder) this.commentComponentDslBinderProvider.get();
    }

    @Override
    public final UserBinder commentPageRouter() {
        return (UserBinder) this.itemBinderProvider.get();
    }

    @Override
    public final CommentComponentBinder commentBinder() {
        return (CommentComponentBinder) this.commentComponentBinderProvider.get();
    }

    /**
     * Returns the ParentCommentBinderV2 built from the scope's position, noteType, sourcePage and
     * tracker.
     */
    @Override
    public final ParentCommentBinderV2 parentCommentBinder() {
        return (ParentCommentBinderV2) this.parentCommentBinderProvider.get();
    }

    public final fq4.h_2<NoteDataManager> noteEventSubject() {
        return (fq4.h_2) this.noteBinderProvider.get();
    }

    @Override
    public final LoadMoreBinderV2 loadMoreBinder() {
        return (LoadMoreBinderV2) this.loadMoreBinderProvider.get();
    }

    @Override
    public final SubCommentBinderV2 subCommentBinder() {
        return (SubCommentBinderV2) this.subCommentBinderProvider.get();
    }

    /**
     * Holds the same two inputs the component constructor takes, a Dependency and a
     * ReplyListScope, as public fields.
     */
    public static final class Builder {
        public ReplyListBuilder.Dependency dependencies;
        public ReplyListBuilder.ReplyListScope scope;
    }
}
