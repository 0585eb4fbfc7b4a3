/*
 * Applies a precomputed diff to the gallery adapter, in image mode first marking an APM stage,
 * then tells the controller once the gallery view has handled the update.
 */
package app.detail.feedcontrol

import androidx.recyclerview.widget.DiffUtil
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryPresenter
import com.xingin.social.peoplefeed.track.PeopleFeedApmTrack

class DiffUpdateHandler(private val controller: ImageGalleryController) : (Pair<List<Any>, DiffUtil.DiffResult>) -> Unit {
    override fun invoke(data: Pair<List<Any>, DiffUtil.DiffResult>) {
        if (controller.isImageMode()) {
            // 当前笔记即来源笔记时记录播放阶段
            val feedId = controller.feed?.id
            // Only the note that the page was opened for triggers the stage mark; a null or empty
            // feed id is never matched.
            if (!feedId.isNullOrEmpty() && controller.feed?.id == controller.pageIntentImpl.sourceNoteId) {
                PeopleFeedApmTrack.markStage(PeopleFeedApmTrack.Stage.VIDEO_PLAY)
            }
        }
        
        // The items are replaced before the diff is dispatched so that the adapter's change
        // notifications refer to the new list.
        controller.adapter.items = data.first
        data.second.dispatchUpdatesTo(controller.adapter)
        
        val pres = controller.presenter
        (pres as DetailFeedImagesGalleryPresenter).galleryView().post {
            controller.onDataDispatched()
        }
    }
}
