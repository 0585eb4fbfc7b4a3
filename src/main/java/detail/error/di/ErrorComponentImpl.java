/*
 * Builds an ErrorPageController's fields. The presenter and the two page streams come from the
 * holder through memoizing providers, and the context, page events and page intent are forwarded
 * from the dependency interface, each checked with Objects.requireNonNull.
 */
package detail.error.di;

import com.xingin.notebase.entities.notedetail.ErrorDetail;

import itembinder.LifecycleEvent;
import gp4.s_2;
import gp4.z;
import javax.inject.Provider;
import java.util.Objects;
import pageevent.PageEvent;
import page.PageIntent;
import wrapper.ContextWrapper;
import dagger.internal.DoubleCheck;

public final class ErrorComponentImpl implements ErrorPageBuilder.ErrorPageSubcomponent {
    /**
     * Queried on each inject call; its values are not cached by this component.
     */
    public final ErrorPageBuilder.ErrorPageDependency comp;
    public Provider<ErrorPageView> presenterProvider;
    public Provider<s_2<kotlin.Triple<kotlin.jvm.functions.Function0<Integer>, ErrorDetail, Object>>> updateDateProvider;
    public Provider<s_2<kotlin.Pair<LifecycleEvent, Integer>>> lifecycleProvider;

    @SuppressWarnings("unchecked")
    public ErrorComponentImpl(ErrorPageBuilder.ErrorPageHolder errorPagerHolder, ErrorPageBuilder.ErrorPageDependency errorPageDependency) {
        this.comp = errorPageDependency;

        // The three holder-backed providers are wrapped by DoubleCheck.provider. The holder is read
        // only when their get() runs, so its view and observable fields must be set before inject.
        this.presenterProvider = DoubleCheck.provider(new ErrorPresenterFactory(errorPagerHolder));
        this.updateDateProvider = DoubleCheck.provider(new UpdateDateObservableFactory(errorPagerHolder));
        this.lifecycleProvider = DoubleCheck.provider(new LifecycleObservableFactory(errorPagerHolder));
    }

    /**
     * The three provider reads come first, so a null holder stream throws after the earlier fields
     * are set but before any dependency value is read.
     */
    public void inject(ErrorPageController instance) {
        instance.presenter = presenterProvider.get();
        instance.updateDateObservable = updateDateProvider.get();
        instance.lifecycleObservable = lifecycleProvider.get();
        // A null from any dependency method throws NullPointerException here and leaves the later
        // fields unassigned.
        ContextWrapper contextWrapper = comp.provideContextWrapper();
        Objects.requireNonNull(contextWrapper, "Cannot return null from a non-@Nullable component method");
        instance.contextWrapper = contextWrapper;
        z<PageEvent> pageEvents = comp.pageEvents();
        Objects.requireNonNull(pageEvents, "Cannot return null from a non-@Nullable component method");
        instance.pageEventsObserver = pageEvents;
        PageIntent pageIntent = comp.pageIntent();
        Objects.requireNonNull(pageIntent, "Cannot return null from a non-@Nullable component method");
        instance.pageIntentImpl = pageIntent;
    }

    /**
     * Holds the holder and the dependency as public fields; it builds nothing itself.
     */
    public static final class Builder {
        public ErrorPageBuilder.ErrorPageHolder module;
        public ErrorPageBuilder.ErrorPageDependency dependency;
    }
}
