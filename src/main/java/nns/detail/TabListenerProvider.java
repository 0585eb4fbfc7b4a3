/*
 * Returns the module's tabSelectSubject field directly, the same one SharedTabListenerProvider
 * wraps, and throws NullPointerException if it is null when get() runs.
 */
package nns.detail;

import java.util.Objects;

import javax.inject.Provider;

public final class TabListenerProvider implements Provider {
    public final NnsDetailBuilder.NnsModule module;

    public TabListenerProvider(NnsDetailBuilder.NnsModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b tabSelectSubject = module.tabSelectSubject;
        Objects.requireNonNull(tabSelectSubject, "Cannot return null from a non-@Nullable @Provides method");
        return tabSelectSubject;
    }
}
