/*
 * Supplies a fresh fq4.d<Object> for the top bar scope on each get call; the module is only
 * checked for null, never read.
 */
package app.detail.topbar;

import java.util.Objects;

import javax.inject.Provider;

public final class EventSubjectProvider implements Provider<fq4.d<Object>> {
    public final TopBarBuilder.TopBarScope module;

    public EventSubjectProvider(TopBarBuilder.TopBarScope module) {
        this.module = module;
    }

    @Override
    public final fq4.d<Object> get() {
        Objects.requireNonNull(module);
        return new fq4.d<>();
    }
}
