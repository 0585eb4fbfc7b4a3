/*
 * Wires one gallery item controller from two sources: seven objects built locally behind
 * DoubleCheck wrappers, and every other value fetched from the parent dependency. DoubleCheck
 * creates each local object on its first get() and returns that same instance afterwards. As a
 * result, inject(), getClickEvents(), lifecycle(), getPageHelper() and getBelvaVanSubject() hand
 * out objects shared for this component's lifetime. Parent-backed accessors keep nothing: each
 * call asks the parent again and throws NullPointerException when the parent answers null.
 */
package app.matrix.itemlinker;

import adapter.AdapterHelper;

import noteargs.NoteDetailArguments;

import browser.BrowserConfig;

import events.NoteDetailEvent;

import notedata.NoteFeedSource;

import framework.ItemPresenter;

import gp4.s_2;
import gp4.z;

import itemaction.ItemAction;

import leadinfo.LeadInfoModel;

import itembinder.LifecycleEvent;

import noteaction.NoteAction;

import notedetail.ActivityRouter;

import photonoteitem.BelvaVanItemData;

import pager.PageHelper;

import app.belvavan.BelvaVanStub;

import apmtrack.NoteRouteHelper;

import trackdata.TrackDataHelper;

import wrapper.ContextWrapper;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class ImageGalleryComponent implements ItemBuilder.ItemComponent {
    /**
     * Source of every value not built locally; its answers are read on demand and never stored in
     * this component.
     */
    public final ItemBuilder.ItemDependency parentComponent;

    public Provider<ItemPresenter> presenterProvider;

    /**
     * Reads module.updateObservable once, on the first get(), and then keeps returning that value,
     * so a later change to the module field is not seen.
     */
    public Provider<s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, BelvaVanItemData, Object>>> updateDateObservable;

    /**
     * Cached like updateDateObservable: the module's lifecycleObservable field is read only on the
     * first get().
     */
    public Provider<s_2<kotlin.Pair<LifecycleEvent, Integer>>> lifecycleObservableProvider;

    /**
     * One DetailStore, shared by inject() as bindEvents and by getClickEvents().
     */
    public Provider<subjects.DetailStore<Object>> imageGalleryProvider;

    /**
     * One DetailStore, shared by inject() as lifecycle and by lifecycle(), so both sides see the
     * same object.
     */
    public Provider<subjects.DetailStore<LifecycleEvent>> lifecycleProvider;

    /**
     * Same PageHelper for inject()'s noteImageItemData and for getPageHelper().
     */
    public Provider<PageHelper> pageHelperProvider;

    /**
     * Only getBelvaVanSubject() reads this; the wrapper turns ItemSubjectProvider's new object per
     * call into one object per component.
     */
    public Provider<fq4.d<BelvaVanStub>> itemSubjectProvider;

    public ImageGalleryComponent(ItemBuilder.ItemScope module, ItemBuilder.ItemDependency parentComponent) {
        this.parentComponent = parentComponent;
        // Nothing here calls a provider's get(), so a null module field surfaces only when that
        // value is first requested, not at construction.
        this.presenterProvider = DoubleCheck.provider(new PresenterProvider(module));
        this.updateDateObservable = DoubleCheck.provider(new UpdateDateProvider(module));
        this.lifecycleObservableProvider = DoubleCheck.provider(new LifecycleObservableProvider(module));
        this.imageGalleryProvider = DoubleCheck.provider(new ImageGalleryFactory(module));
        this.lifecycleProvider = DoubleCheck.provider(new LifecycleProvider(module));
        this.pageHelperProvider = DoubleCheck.provider(new PageHelperProvider(module));
        this.itemSubjectProvider = DoubleCheck.provider(new ItemSubjectProvider(module));
    }

    public z<Boolean> getVisibleObservable() {
		// Every parent-backed accessor has this shape: a null from the parent becomes a
		// NullPointerException with this message instead of being returned.
		return Objects.requireNonNull(parentComponent.getVisibilityObservable(), "Cannot return null from a non-@Nullable component method");
	}

    public ActivityRouter getStateHolder() {
		return Objects.requireNonNull(parentComponent.getTrackRouter(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public NoteFeedSource getRepository() {
		return Objects.requireNonNull(parentComponent.getItemDataHelper(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public NoteRouteHelper getTracker() {
		return Objects.requireNonNull(parentComponent.getTrackingRecorder(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public BrowserConfig getAnalytics() {
		// Calls the same parent method that inject() uses for browserConfig, so both depend on
		// getImageRepository() being non-null.
		return Objects.requireNonNull(parentComponent.getImageRepository(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public fq4.e<Object> getActionObservable() {
		return Objects.requireNonNull(parentComponent.getActionObservable(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public NoteDetailArguments getArguments() {
		return Objects.requireNonNull(parentComponent.getArguments(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public s_2<Integer> positionChanges() {
		return Objects.requireNonNull(parentComponent.getPositionStream(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public fq4.d<Object> imageGalleryActionSubject() {
		return Objects.requireNonNull(parentComponent.imageGalleryActionSubject(), "Cannot return null from a non-@Nullable component method");
	}

    /**
     * The locally provided fields are assigned before browserConfig, so a null repository leaves
     * them set.
     */
    @Override
    public void inject(BelvaVanItemController controller) {
        BelvaVanItemController instance = controller;
        // These values come from memoized providers, so injecting a second controller through this
        // component gives it the very same presenter, streams and stores.
        instance.presenter = presenterProvider.get();
        instance.updateDateObservable = updateDateObservable.get();
        instance.lifecycleObservable = lifecycleObservableProvider.get();
        instance.bindEvents = imageGalleryProvider.get();
        instance.lifecycle = lifecycleProvider.get();
        // noteImageItemData is assigned after this check, so it stays unassigned when the check
        // throws.
        instance.browserConfig = Objects.requireNonNull(parentComponent.getImageRepository(), "Cannot return null from a non-@Nullable component method");
        instance.noteImageItemData = pageHelperProvider.get();
    }

    @Override
    public fq4.h_2<Integer> positionRelay() {
		return Objects.requireNonNull(parentComponent.getIndexSubject(), "Cannot return null from a non-@Nullable component method");
	}

    public fq4.h_2<NoteDetailEvent> getStatusSubject() {
		return Objects.requireNonNull(parentComponent.getCommentSubject(), "Cannot return null from a non-@Nullable component method");
	}

    public z<kotlin.Pair<ItemAction, Integer>> getResultObservable() {
		return Objects.requireNonNull(parentComponent.getStatusPairStream(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public fq4.d<NoteAction> getNoteEvents() {
		return Objects.requireNonNull(parentComponent.getImageActionSubject(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public ContextWrapper provideContextWrapper() {
		return Objects.requireNonNull(parentComponent.provideContextWrapper(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public TrackDataHelper provideTrackDataHelper() {
		return Objects.requireNonNull(parentComponent.provideTrackDataHelper(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public fq4.b<LeadInfoModel> getEventRelay() {
		return Objects.requireNonNull(parentComponent.getFollowSubject(), "Cannot return null from a non-@Nullable component method");
	}

    public s_2<kotlin.Pair<ItemAction, Integer>> getPageObservable() {
		return Objects.requireNonNull(parentComponent.getCountPairStream(), "Cannot return null from a non-@Nullable component method");
	}

    public AdapterHelper getAdapterHelper() {
		return Objects.requireNonNull(parentComponent.getScrollDataProvider(), "Cannot return null from a non-@Nullable component method");
	}

    @Override
    public fq4.d<BelvaVanStub> getBelvaVanSubject() {
		// Returns the same object on every call within this component, even though the underlying
		// provider builds a new one per get().
		return itemSubjectProvider.get();
	}

    public PageHelper getPageHelper() {
		return pageHelperProvider.get();
	}

    @Override
    public fq4.d<LifecycleEvent> lifecycle() {
		return lifecycleProvider.get();
	}

    @Override
    public fq4.d<Object> getClickEvents() {
		// Although declared as fq4.d<Object>, the result is the DetailStore that inject() also
		// puts in bindEvents.
		return imageGalleryProvider.get();
	}

    /**
     * Carries a scope and a parent dependency, the same two types the constructor takes.
     */
    public static final class Builder {
        public ItemBuilder.ItemScope module;

        public ItemBuilder.ItemDependency component;
    }
}
