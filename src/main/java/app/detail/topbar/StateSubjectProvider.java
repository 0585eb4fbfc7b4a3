/*
 * Supplies a fresh fq4.d typed to PageInstance on each get call; the module is only null-checked,
 * so a null module fails with NullPointerException.
 */
package app.detail.topbar;

import java.util.Objects;

import javax.inject.Provider;

import tracker.TrackerModel.PageInstance;

public final class StateSubjectProvider implements Provider<fq4.d<PageInstance>> {
    public final TopBarBuilder.TopBarScope module;

    public StateSubjectProvider(TopBarBuilder.TopBarScope module) {
        this.module = module;
    }

    @Override
    public final fq4.d<PageInstance> get() {
        Objects.requireNonNull(module);
        return new fq4.d<>();
    }
}
