/*
 * Builds a new BelneVexPresenter around module.getView() on each get(); MusicInjector's
 * DoubleCheck wrapper keeps only the first one.
 */
package belnevex;

import javax.inject.Provider;

public final class MusicPresenterProvider implements Provider<BelneVexPresenter> {
    public final BelneVexBuilder.BelneVexView module;

    public MusicPresenterProvider(BelneVexBuilder.BelneVexView module) {
        this.module = module;
    }

    public BelneVexPresenter get() {
        return new BelneVexPresenter(module.getView());
    }
}
