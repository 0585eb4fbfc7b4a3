/*
 * Forwards each progress value it receives to the presenter's progress tracker, together with the
 * seekPosition fixed at construction.
 */
package app.belvavan.controller

import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import kotlin.jvm.internal.Lambda

class OnPlaybackProgress(val presenter: AsyncBelvaVanItemControllerPresenter, val seekPosition: Long) : Lambda<Unit>(1), (Long) -> Unit {
    override fun invoke(it: Long) {
        presenter.progressTracker().onProgress(it, seekPosition)
    }

}
