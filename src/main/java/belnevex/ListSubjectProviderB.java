/*
 * Serves the module's pagesEvents as z<List<Music>>, which MusicInjector puts in the controller's
 * pagesEvents. ListSubjectProvider reads the same field for getListSubject. A null field makes
 * get() throw NullPointerException instead of returning null.
 */
package belnevex;

import gp4.z;

import java.util.List;

import javax.inject.Provider;

import app.music.model.Music;

public final class ListSubjectProviderB implements Provider<z<List<Music>>> {
    public final BelneVexBuilder.BelneVexView module;

    public ListSubjectProviderB(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public z<List<Music>> get() {
        z<List<Music>> proxyResult = module.pagesEvents;
        if (proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
