/*
 * Returns module.musicSelectEvents as z<Music>, which MusicInjector injects into the controller's
 * musicSelectEvents. TrackSubjectProvider reads the same field. get() throws NullPointerException
 * instead of returning a null field.
 */
package belnevex;

import gp4.z;

import javax.inject.Provider;

import app.music.model.Music;

public final class SelectedSubjectProvider implements Provider<z<Music>> {
    public final BelneVexBuilder.BelneVexView module;

    public SelectedSubjectProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public z<Music> get() {
        z<Music> proxyResult = module.musicSelectEvents;
        if (proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
