/*
 * Load callback bound to one presenter, position and item. On success it hides the loading state,
 * shows the image for that position and item, then records success under the result's id. On
 * failure it records the failure and hides loading without showing an image.
 */
package app.belvavan.controller

import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import imageload.ImageLoader
import imageresult.LoadedImage
import imagetrace.ImageLoadTracker
import noteimage.NoteImageItem

class ImageLoadCallback(
    val controller: AsyncBelvaVanItemControllerPresenter,
    val position: Int,
    val item: NoteImageItem
) : ImageLoader.Callback {

    override fun onSuccess(result: LoadedImage) {
        controller.hideLoading()
        controller.showImage(position, item)
        ImageLoadTracker.trackSuccess(this, result.id.toString())
    }

    override fun onFailure(id: String, e: Throwable?) {
        ImageLoadTracker.trackFailure(this)
        controller.hideLoading()
    }
}
