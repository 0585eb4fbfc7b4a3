/*
 * Builds a new VoteStickerPresenter from the module's view on every get(); NoteDetailComponent's
 * DoubleCheck wrapper cuts this to one call.
 */
package app.feed.vote;

import javax.inject.Provider;

public final class NotePresenterProvider implements Provider{
    public final VoteStickerBuilder.VoteStickerInteractor module;

    public NotePresenterProvider(VoteStickerBuilder.VoteStickerInteractor module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new VoteStickerPresenter(module.getView());
    }
}
