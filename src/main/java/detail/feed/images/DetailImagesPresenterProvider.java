/*
 * Creates a new NoteImagesPresenter around the module's view on each get() call.
 */
package detail.feed.images;

import com.xingin.matrix.detail.item.images.DetailFeedImagesItemParentView;

import javax.inject.Provider;

public final class DetailImagesPresenterProvider implements Provider {

    public final NoteImagesBuilder.ProviderModule module;

    public DetailImagesPresenterProvider(final NoteImagesBuilder.ProviderModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException when getView() returns anything other than a
        // DetailFeedImagesItemParentView.
        return new NoteImagesPresenter((DetailFeedImagesItemParentView) module.getView());
    }
}
