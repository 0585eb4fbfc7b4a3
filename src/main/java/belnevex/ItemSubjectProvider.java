/*
 * Returns the module's authorEvents as gp4.s_2<MusicAuthor>. ActionSubjectProvider serves the same
 * field under type z, so both providers yield one shared object. get() throws NullPointerException
 * while the field is null.
 */
package belnevex;

import javax.inject.Provider;

import app.music.model.MusicAuthor;

public final class ItemSubjectProvider implements Provider<gp4.s_2<MusicAuthor>> {
    public final BelneVexBuilder.BelneVexView module;

    public ItemSubjectProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public gp4.s_2<MusicAuthor> get() {
        gp4.s_2<MusicAuthor> proxyResult = module.authorEvents;
        if (proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
