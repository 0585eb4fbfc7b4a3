/*
 * While attached, the controller listens to the update and lifecycle observables it was given and
 * passes each value to an overridable hook. Both fields must be set before onAttach, because an
 * observable set later is not subscribed. onDetach disposes both subscriptions.
 */
package itembinder;

import android.os.Bundle;

import com.xingin.foundation.framework.v2.Controller;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

/**
 * The controller of a list row: while attached it binds each item sent on its update stream and
 * follows its row's lifecycle stream.
 */
public abstract class ItemController<P, C, L, D> extends Controller<P, C, L> {
    public Observable<Triple<Function0<Integer>, D, Object>> updateDateObservable;
    public Observable<Pair<LifecycleEvent, Integer>> lifecycleObservable;
    /**
     * Replaced by each update; until the first one arrives, position() returns -1.
     */
    private Function0<Integer> positionProvider;
    private final CompositeDisposable bindings = new CompositeDisposable();

    public int position() {
        // Asks the provider on every call, so the answer follows the row's current position.
        return positionProvider == null ? -1 : positionProvider.invoke();
    }

    public Function0<Integer> getPosition() {
        return positionProvider;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        if (updateDateObservable != null) {
            bindings.add(updateDateObservable.subscribe(update -> {
                // Stored before onBindData, so position() called inside onBindData already gives
                // the new item's position.
                positionProvider = update.getFirst();
                onBindData(update.getSecond(), update.getThird());
            }));
        }
        if (lifecycleObservable != null) {
            bindings.add(lifecycleObservable.subscribe(change -> {
                int position = change.getSecond();
                switch (change.getFirst()) {
                    case ATTACHED:
                        onAttachedToWindow(position);
                        break;
                    case DETACHED:
                        onDetachedFromWindow(position);
                        break;
                    // Catches VIEW_RECYCLED and any other value.
                    default:
                        onViewRecycled(position);
                        break;
                }
            }));
        }
    }

    @Override
    public void onDetach() {
        // clear(), unlike dispose(), lets the same container take new subscriptions on a later
        // onAttach.
        bindings.clear();
        super.onDetach();
    }

    public void onBindData(D data, Object payloads) {
    }

    public void onAttachedToWindow(int position) {
    }

    public void onDetachedFromWindow(int position) {
    }

    public void onViewRecycled(int position) {
    }
}
