/*
 * Returns the module's pagesEvents as gp4.s_2<List<Music>> for MusicInjector.getListSubject.
 * ListSubjectProviderB exposes the same field, so users of either type share one object. get()
 * throws NullPointerException if the field is unset.
 */
package belnevex;

import java.util.List;

import javax.inject.Provider;

import app.music.model.Music;

public final class ListSubjectProvider implements Provider<gp4.s_2<List<Music>>> {
    public final BelneVexBuilder.BelneVexView module;

    public ListSubjectProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public gp4.s_2<List<Music>> get() {
        gp4.s_2<List<Music>> proxyResult = module.pagesEvents;
        if (proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
