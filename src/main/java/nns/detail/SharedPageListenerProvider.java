/*
 * Passes the module's pageChangeSubject as both arguments of Wrappers.wrap and returns that
 * result; unlike PageListenerProvider, it makes no null check of its own.
 */
package nns.detail;

import outline.Wrappers;

import javax.inject.Provider;

public final class SharedPageListenerProvider implements Provider {
    public final NnsDetailBuilder.NnsModule module;

    public SharedPageListenerProvider(NnsDetailBuilder.NnsModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        fq4.b pageChangeSubject = module.pageChangeSubject;
        return Wrappers.wrap(pageChangeSubject, pageChangeSubject);
    }
}
