/*
 * Serves the module's playingEvents as z<Boolean>, which MusicInjector assigns to the controller's
 * loadingSubject. EnabledSubjectProvider returns the same field. A null field throws
 * NullPointerException.
 */
package belnevex;

import gp4.z;

import javax.inject.Provider;

public final class LoadingSubjectProvider implements Provider<z<Boolean>> {
    public final BelneVexBuilder.BelneVexView module;

    public LoadingSubjectProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public z<Boolean> get() {
        z<Boolean> proxyResult = module.playingEvents;
        if (proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
