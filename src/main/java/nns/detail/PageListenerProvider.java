/*
 * Returns the module's pageChangeSubject field itself, not a wrapper, and throws
 * NullPointerException if that field is still null when get() runs.
 */
package nns.detail;

import java.util.Objects;

import javax.inject.Provider;

public final class PageListenerProvider implements Provider {
    public final NnsDetailBuilder.NnsModule module;

    public PageListenerProvider(NnsDetailBuilder.NnsModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b pageChangeSubject = module.pageChangeSubject;
        Objects.requireNonNull(pageChangeSubject, "Cannot return null from a non-@Nullable @Provides method");
        return pageChangeSubject;
    }
}
