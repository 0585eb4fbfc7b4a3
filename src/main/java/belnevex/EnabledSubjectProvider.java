/*
 * Returns the module's playingEvents typed as gp4.s_2<Boolean>. LoadingSubjectProvider reads the
 * same field, so both return one object. A null field throws NullPointerException rather than
 * returning null.
 */
package belnevex;

import javax.inject.Provider;

public final class EnabledSubjectProvider implements Provider<gp4.s_2<Boolean>> {
    public final BelneVexBuilder.BelneVexView module;

    public EnabledSubjectProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public gp4.s_2<Boolean> get() {
        gp4.s_2<Boolean> proxyResult = module.playingEvents;
        if (proxyResult == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return proxyResult;
        }
    }
}
