/*
 * Links the gallery view, controller and component, and on construction copies the page intent and
 * the image gallery action store from the parent dependency into the presenter.
 */
package app.detail.feedcontrol

import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryPresenter
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryView

class GalleryLinker(view: DetailFeedImagesGalleryView, controller: ImageGalleryController, component: GalleryBuilder.GalleryComponent) : BaseComponent2<DetailFeedImagesGalleryView, ImageGalleryController, GalleryLinker, GalleryBuilder.GalleryComponent>(view, controller, component) {
    /**
     * Both casts throw ClassCastException if the presenter is not a
     * DetailFeedImagesGalleryPresenter or the component is not an ImageGalleryComponentImpl.
     */
    init {
        (controller.presenter as DetailFeedImagesGalleryPresenter).also {
            it.pageIntent = (component as ImageGalleryComponentImpl).parent.pageIntent()
            it.imageGalleryActionSubject = (component as ImageGalleryComponentImpl).parent.imageGalleryActionSubject()
        }
    }
}
