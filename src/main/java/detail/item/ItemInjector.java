/*
 * Fills an empty-item controller with a presenter, two streams, a show subject and a scroll-bottom
 * tracker. The presenter and both streams come from DoubleCheck-wrapped providers over the holder,
 * so each is resolved once and shared by every controller injected through this object. The show
 * subject and tracker are read from the dependency object on each inject call, and both must be
 * non-null.
 */
package detail.item;

import itembinder.LifecycleEvent;
import feeddata.EmptyItemData;
import gp4.s_2;
import kotlin.Triple;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import java.util.Objects;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class ItemInjector implements EmptyItemBuilder.EmptyItemLink
{
    public final EmptyItemBuilder.Dependency component;
    public Provider<EmptyItemPresenter> presenterProvider;
    public Provider<s_2<Triple<Function0<Integer>, EmptyItemData, Object>>> updateDateObservableProvider;
    public Provider<s_2<Pair<LifecycleEvent, Integer>>> lifecycleObservableProvider;

    public void inject( final EmptyItemController controller )
    {
        final EmptyItemController emptyItemController = ( EmptyItemController ) controller;
        emptyItemController.presenter = ( EmptyItemPresenter ) presenterProvider.get();
        // Both stream fields are read from the holder on the first inject. If one is null at that
        // point, the call throws, and DoubleCheck caches nothing, so a later inject tries the read
        // again.
        emptyItemController.updateDateObservable = ( s_2 ) updateDateObservableProvider.get();
        emptyItemController.lifecycleObservable = ( s_2 ) lifecycleObservableProvider.get();
        emptyItemController.emptyItemBinderShowSubject = Objects.requireNonNull( component.emptyItemBinderShowSubject(), "Cannot return null from a non-@Nullable component method" );
        emptyItemController.scrollBottomTracker = Objects.requireNonNull( component.scrollBottomTracker(), "Cannot return null from a non-@Nullable component method" );
    }

    public ItemInjector(
        final EmptyItemBuilder.EmptyItemHolder listener,
        final EmptyItemBuilder.Dependency component )
    {
        super();
        this.component = component;
        presenterProvider = DoubleCheck.provider( new EmptyItemPresenterProvider( listener ) );
        updateDateObservableProvider = DoubleCheck.provider( new UpdateDateObservableProvider( listener ) );
        lifecycleObservableProvider = DoubleCheck.provider( new LifecycleObservableProvider( listener ) );
    }

    public static final class Builder
    {
        public EmptyItemBuilder.EmptyItemHolder listener;
        public EmptyItemBuilder.Dependency component;
    }
}
