package note.detail.updatedate;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<MainNotePresenter> {
    public final MainNoteItemBuilder.ItemHolder module;

    public PresenterProvider(MainNoteItemBuilder.ItemHolder module) {
        this.module = module;
    }

    /**
     * Builds a new presenter on each call, around module.getItemView() as it is at call time.
     */
    @Override
    public final MainNotePresenter get() {
        return new MainNotePresenter(module.getItemView());
    }
}
