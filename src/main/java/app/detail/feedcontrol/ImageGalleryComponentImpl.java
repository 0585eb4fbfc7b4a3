/*
 * Fills an ImageGalleryController with its presenter, adapter, repository and event streams, and
 * serves the same objects to child components through the GalleryComponent methods. The
 * constructor pairs each module-backed value with one factory wrapped in di.ScopedProvider.of, and
 * those factories read module fields only when get() runs. inject() assigns in a fixed order: the
 * presenter, then parent-supplied services and streams, then the adapter, the module's subjects
 * and a new PlayerViewPool. Several module subjects show up twice, once as the raw subject and
 * once as a value built from that same subject.
 */
package app.detail.feedcontrol;

import com.drakeet.multitype.MultiTypeAdapter;
import com.xingin.android.redutils.base.XhsActivity;
import com.xingin.entities.notedetail.NoteFeed;
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryPresenter;
import com.xingin.matrix.detail.repository.DetailFeedRepository;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Wires an ImageGalleryController. Objects built from the module come through the
 * providers set up in the constructor. Everything else is fetched from parent again on every call
 * and is never kept here.
 */
public final class ImageGalleryComponentImpl implements GalleryBuilder.GalleryComponent {
    /**
     * Each parent call is made when a component method or inject() runs, so the caller gets
     * whatever the parent returns at that moment.
     */
    public final GalleryBuilder.GalleryDependency parent;
    /**
     * PresenterFactory wraps the module's view, so this presenter belongs to the module's view;
     * inject() is its only reader in this class.
     */
    public Provider<DetailFeedImagesGalleryPresenter> presenterProvider;
    public Provider<MultiTypeAdapter> adapterProvider;
    public Provider<subjects.DetailStore<kotlin.Pair<clicks.ItemClickAction, Integer>>> pairSubjectProvider;
    public Provider<track.Tracker> trackerProvider;
    public Provider<gp4.s_2<Boolean>> mergedBoolSubjectProvider;
    public Provider<subjects.DetailStore<Boolean>> boolSubjectProvider;
    /**
     * activity() and isFlagEnabled() go through module.dependency, while inject() takes
     * contextWrapper and pageIntent from this.parent, so their answers match only when both name
     * the same dependency object.
     */
    public Provider<XhsActivity> activityProvider;
    public Provider<Boolean> booleanFlagProvider;
    public Provider<gp4.s_2<kotlin.Pair<clicks.ItemClickAction, Integer>>> mergedPairSubjectProvider;
    /**
     * behaviorSubjectProvider and mergedBehaviorSubjectProvider both start from
     * module.visibleRelay: visibleRelaySink() returns the relay itself and visibleRelayStream()
     * returns the SubjectStreams.asSource result.
     */
    public Provider<subjects.ObservableSubject<Boolean>> behaviorSubjectProvider;
    public Provider<gp4.s_2<Boolean>> mergedBehaviorSubjectProvider;
    /**
     * PageNameFactory yields the constant "note_detail", so pageName() is the same for every
     * instance.
     */
    public Provider<String> pageNameProvider;
    /**
     * Not tied to a module field: ActionSubjectFactory constructs a new DetailStore, and inject()
     * never hands this store to the controller.
     */
    public Provider<subjects.DetailStore<feeditem.FeedEvent>> actionSubjectProvider;

    /**
     * Plain holder for the same two values the constructor takes, with no validation of its own.
     */
    public static final class Builder {
        public GalleryBuilder.GalleryController module;
        public GalleryBuilder.GalleryDependency parentComponent;
    }

    /**
     * Stores parent and wraps each of the thirteen factories in di.ScopedProvider.of; every
     * factory receives the same module, and the module itself is not kept as a field.
     */
    public ImageGalleryComponentImpl(GalleryBuilder.GalleryController module, GalleryBuilder.GalleryDependency parent) {
        this.parent = parent;
        this.presenterProvider = di.ScopedProvider.of(new PresenterFactory(module));
        this.adapterProvider = di.ScopedProvider.of(new AdapterFactory(module));
        this.pairSubjectProvider = di.ScopedProvider.of(new PairSubjectFactory(module));
        this.trackerProvider = di.ScopedProvider.of(new TrackerFactory(module));
        this.mergedBoolSubjectProvider = di.ScopedProvider.of(new MergedBoolSubjectFactory(module));
        this.boolSubjectProvider = di.ScopedProvider.of(new BoolSubjectFactory(module));
        this.activityProvider = di.ScopedProvider.of(new ActivityFactory(module));
        this.booleanFlagProvider = di.ScopedProvider.of(new BooleanFlagFactory(module));
        this.mergedPairSubjectProvider = di.ScopedProvider.of(new MergedPairSubjectFactory(module));
        this.behaviorSubjectProvider = di.ScopedProvider.of(new BehaviorSubjectFactory(module));
        this.mergedBehaviorSubjectProvider = di.ScopedProvider.of(new MergedBehaviorSubjectFactory(module));
        this.pageNameProvider = di.ScopedProvider.of(new PageNameFactory(module));
        this.actionSubjectProvider = di.ScopedProvider.of(new ActionSubjectFactory(module));
    }

    /**
     * Delegates to the parent and turns a null result into NullPointerException instead of passing
     * it on.
     */
    @Override
    public final subjects.DetailStore<Object> imageGalleryActionSubject() {
        subjects.DetailStore<Object> actionSubject = this.parent.imageGalleryActionSubject();
        Objects.requireNonNull(actionSubject, "Cannot return null from a non-@Nullable component method");
        return actionSubject;
    }

    /**
     * Each parent value is checked before it is assigned, so a null from the parent throws
     * NullPointerException and leaves every later field of controller as it was, while the fields
     * already assigned keep their new values.
     */
    @Override
    public final void inject(ImageGalleryController controller) {
        ImageGalleryController galleryItemNoteDetailController = controller;
        galleryItemNoteDetailController.presenter = this.presenterProvider.get();
        var contextWrapper = this.parent.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.contextWrapper = contextWrapper;
        var pageIntent = this.parent.pageIntent();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.pageIntentImpl = pageIntent;
        var updateDataObservable = this.parent.imageLoadStream();
        Objects.requireNonNull(updateDataObservable, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.updateDataObservable = updateDataObservable;
        var itemVisibilityStateSubject = this.parent.itemStateSubject();
        Objects.requireNonNull(itemVisibilityStateSubject, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.itemVisibilityStateSubject = itemVisibilityStateSubject;
        var imageGalleryActionSubject = this.parent.imageGalleryActionSubject();
        Objects.requireNonNull(imageGalleryActionSubject, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.imageGalleryActionSubject = imageGalleryActionSubject;
        // AdapterFactory builds this adapter with MultiTypeAdapter's no-arg constructor, so no
        // item types are registered at this point.
        galleryItemNoteDetailController.adapter = this.adapterProvider.get();
        DetailFeedRepository feedRepository = this.parent.feedRepository();
        Objects.requireNonNull(feedRepository, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.imageDataRepo = feedRepository;
        var imageAutoPlayEvent = this.parent.shareStream();
        Objects.requireNonNull(imageAutoPlayEvent, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.imageAutoPlayEvent = imageAutoPlayEvent;
        var indexUpdateSubject = this.parent.imageSelectStream();
        Objects.requireNonNull(indexUpdateSubject, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.indexUpdateSubject = indexUpdateSubject;
        var pageSwitchSubject = this.parent.pageSwitchStream();
        Objects.requireNonNull(pageSwitchSubject, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.clickEventsObservable = pageSwitchSubject;
        var drawerLayoutPublishSubject = this.parent.pageEventStream();
        Objects.requireNonNull(drawerLayoutPublishSubject, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.drawerLayoutPublishSubject = drawerLayoutPublishSubject;
        var shareClickPublishSubject = this.parent.scrollEventStream();
        Objects.requireNonNull(shareClickPublishSubject, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.shareClickPublishSubject = shareClickPublishSubject;
        var headFixViewEventPublishSubject = this.parent.feedEventStream();
        Objects.requireNonNull(headFixViewEventPublishSubject, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.headFixViewEventPublishSubject = headFixViewEventPublishSubject;
        var selectedEventSubject = this.parent.layoutStream();
        Objects.requireNonNull(selectedEventSubject, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.onSelectedEvent = selectedEventSubject;
        // photoListStream() must also be non-null, or injection stops here with
        // NullPointerException.
        Objects.requireNonNull(this.parent.photoListStream(), "Cannot return null from a non-@Nullable component method");
        subjects.DetailStore scrollActionEventSubject = this.parent.actionStream();
        Objects.requireNonNull(scrollActionEventSubject, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.scrollActionEventSubject = scrollActionEventSubject;
        var lifecycleObservable = this.parent.tipDismissStream();
        Objects.requireNonNull(lifecycleObservable, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.lifecycleObservable = lifecycleObservable;
        var scrollStateActions = this.parent.scrollStateStream();
        Objects.requireNonNull(scrollStateActions, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.scrollStateActions = scrollStateActions;
        var feedbackActions = this.parent.galleryActionStream();
        Objects.requireNonNull(feedbackActions, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.feedbackActions = feedbackActions;
        var dataHelper = this.parent.provideTrackDataHelper();
        Objects.requireNonNull(dataHelper, "Cannot return null from a non-@Nullable component method");
        galleryItemNoteDetailController.dataHelper = dataHelper;
        // itemStateChangeEventObserver receives module.itemClickSubject itself. itemClickStream()
        // returns what MergedPairSubjectFactory builds from that same subject.
        galleryItemNoteDetailController.itemStateChangeEventObserver = this.pairSubjectProvider.get();
        // livePhotoLogoShowObservable and photoItemVisibleObserver both come from
        // module.visibleSubject. The first is built by MergedBoolSubjectFactory and the second is the
        // subject itself.
        galleryItemNoteDetailController.livePhotoLogoShowObservable = this.mergedBoolSubjectProvider.get();
        galleryItemNoteDetailController.photoItemVisibleObserver = this.boolSubjectProvider.get();
        // This pool does not come from a provider, so each inject() call gives the controller a
        // separate pool.
        galleryItemNoteDetailController.playerViewPool = new playerpool.PlayerViewPool();
    }

    /**
     * The selection state comes from parent.pageScrollStream(); a null from the parent throws
     * NullPointerException here.
     */
    @Override
    public final subjects.DetailStore<selection.SelectionState> selectionStateSubject() {
        subjects.DetailStore<selection.SelectionState> selectionStateSubject = this.parent.pageScrollStream();
        Objects.requireNonNull(selectionStateSubject, "Cannot return null from a non-@Nullable component method");
        return selectionStateSubject;
    }

    @Override
    public final subjects.ObservableSubject<Boolean> visibleRelaySink() {
        return this.behaviorSubjectProvider.get();
    }

    @Override
    public final XhsActivity activity() {
        return this.activityProvider.get();
    }

    @Override
    public final subjects.DetailStore<feeditem.FeedEvent> feedSubject() {
        return this.actionSubjectProvider.get();
    }

    /**
     * Unboxes the provider's Boolean, so a null from it would throw NullPointerException.
     */
    @Override
    public final boolean isFlagEnabled() {
        return this.booleanFlagProvider.get();
    }

    @Override
    public final String pageName() {
        return this.pageNameProvider.get();
    }

    @Override
    public final gp4.s_2<kotlin.Pair<clicks.ItemClickAction, Integer>> itemClickStream() {
        return this.mergedPairSubjectProvider.get();
    }

    /**
     * TrackerFactory builds a track.Tracker without any module data; it only requires the module
     * to be non-null.
     */
    @Override
    public final track.Tracker tracker() {
        return this.trackerProvider.get();
    }

    @Override
    public final gp4.s_2<Boolean> visibleRelayStream() {
        return this.mergedBehaviorSubjectProvider.get();
    }
}
