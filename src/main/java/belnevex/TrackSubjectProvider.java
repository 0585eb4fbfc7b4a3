/*
 * Serves module.musicSelectEvents as gp4.s_2<Music> for MusicInjector.getTrackSubject, matching
 * what SelectedSubjectProvider gives the controller. If the field is null, get() throws
 * NullPointerException instead of returning null.
 */
package belnevex;

import javax.inject.Provider;

import app.music.model.Music;

public final class TrackSubjectProvider implements Provider<gp4.s_2<Music>> {
    public final BelneVexBuilder.BelneVexView module;

    public TrackSubjectProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public gp4.s_2<Music> get() {
        gp4.s_2<Music> proxyResult = module.musicSelectEvents;
        if (proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
