/*
 * Returns the module's actionEvents as gp4.s_2<MusicPlayAction>, which becomes the controller's
 * playActions. SelectedMusicSubjectProvider serves the same field as z. A null field makes get()
 * throw NullPointerException.
 */
package belnevex;

import javax.inject.Provider;

public final class MusicSubjectProvider implements Provider<gp4.s_2<MusicPlayAction>> {
    public final BelneVexBuilder.BelneVexView module;

    public MusicSubjectProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public gp4.s_2<MusicPlayAction> get() {
        gp4.s_2<MusicPlayAction> proxyResult = module.actionEvents;
        if (proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
