/*
 * Serves module.actionEvents as z<MusicPlayAction>, the value MusicInjector.getIndexSubject
 * returns. It is the same object MusicSubjectProvider gives the controller. get() throws
 * NullPointerException while the field is null.
 */
package belnevex;

import gp4.z;

import javax.inject.Provider;

public final class SelectedMusicSubjectProvider implements Provider<z<MusicPlayAction>> {
    public final BelneVexBuilder.BelneVexView module;

    public SelectedMusicSubjectProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public z<MusicPlayAction> get() {
        z<MusicPlayAction> proxyResult = module.actionEvents;
        if (proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
