/*
 * Passes the module's tabSelectSubject as both arguments of Wrappers.wrap and returns the result,
 * with no null check of its own here.
 */
package nns.detail;

import outline.Wrappers;

import javax.inject.Provider;

public final class SharedTabListenerProvider implements Provider {
    public final NnsDetailBuilder.NnsModule module;

    public SharedTabListenerProvider(NnsDetailBuilder.NnsModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b tabSelectSubject = module.tabSelectSubject;
        return Wrappers.wrap(tabSelectSubject, tabSelectSubject);
    }
}
