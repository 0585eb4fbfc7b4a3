package detail.error.di;

import detail.error.LifecycleEvent;
import gp4.s_2;
import javax.inject.Provider;
import java.util.Objects;

/**
 * Returns the holder's lifecycleObservable field as it stands at each get() call. The field must
 * already be non-null, or get() throws NullPointerException.
 */
public final class LifecycleObservableFactory implements Provider {
    public final ErrorPageBuilder.ErrorPageHolder module;

    public LifecycleObservableFactory(ErrorPageBuilder.ErrorPageHolder module) {
        this.module = module;
    }

    @Override
    public Object get() {
        s_2<kotlin.Pair<LifecycleEvent, Integer>> lifecycleObservable = module.lifecycleObservable;
        Objects.requireNonNull(lifecycleObservable, "Cannot return null from a non-@Nullable @Provides method");
        return lifecycleObservable;
    }
}
