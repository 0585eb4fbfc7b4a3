/*
 * Builds a new DetailFeedImagesGalleryPresenter around the module's view on each get() call; the
 * module is used here through its BaseRouter type.
 */
package app.detail.feedcontrol;

import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryPresenter;
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryView;

import javax.inject.Provider;

public final class PresenterFactory implements Provider {
    public final GalleryBuilder.GalleryController module;

    public PresenterFactory(GalleryBuilder.GalleryController module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        com.xingin.foundation.framework.v2.BaseRouter router = this.module;
        // The cast throws ClassCastException if getView() returns anything other than a
        // DetailFeedImagesGalleryView.
        return new DetailFeedImagesGalleryPresenter((DetailFeedImagesGalleryView) router.getView());
    }
}
