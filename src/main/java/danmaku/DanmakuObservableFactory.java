/*
 * Provides a fresh fq4.b subject for the danmaku input, after a non-null check on the view holder
 * it was built with.
 */
package danmaku;

import javax.inject.Provider;
import java.util.Objects;

public final class DanmakuObservableFactory implements Provider {
    public final DanmakuInputBuilder.DanmakuInputViewHolder dependencies;

    public DanmakuObservableFactory(DanmakuInputBuilder.DanmakuInputViewHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        // The holder is only checked, never read; a null holder throws NullPointerException here.
        Objects.requireNonNull(this.dependencies);
        return new fq4.b();
    }
}
