/*
 * Supplies the view module's authorEvents as a z<MusicAuthor>, throwing NullPointerException while
 * the field is still null instead of handing null to the injected controller's authorEvents.
 */
package belnevex;

import gp4.z;

import javax.inject.Provider;

import app.music.model.MusicAuthor;

public final class ActionSubjectProvider implements Provider<z<MusicAuthor>> {
    public final BelneVexBuilder.BelneVexView module;

    public ActionSubjectProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public z<MusicAuthor> get() {
        z<MusicAuthor> proxyResult = module.authorEvents;
        if (proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
