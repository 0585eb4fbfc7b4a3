package note.detail.updatedate;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<MainNotePresenter> {
    public final UpdateDateBuilder.ProviderModule module;

    public PresenterProvider(UpdateDateBuilder.ProviderModule module) {
        this.module = module;
    }

    /**
     * Builds a new presenter on each call, around module.view as it is at call time.
     */
    @Override
    public final MainNotePresenter get() {
        return new MainNotePresenter(module.view);
    }
}
