/*
 * Sets the default prepare policy for related-feed videos on top of RelatedVideoTaskManager. A
 * bound item is prepared right after its data is bound, and the will-appear callback prepares any
 * note except the page's source note. Both routes go through prepareVideoIfAllowed, so once one
 * has prepared a position the other finds prepareCalled set and returns.
 */
package app.video.related

import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.redplayer.ui.RedPlayerView
import pageintent.PageIntent
import redvideo.Logger
import util.pair.IntPair

class DefaultRelatedVideoTaskManager(
    adapter: MultiTypeAdapter,
    dataSubject: fq4.h<IntPair>,
    pageIntent: PageIntent,
) : RelatedVideoTaskManager(adapter, dataSubject, pageIntent) {

    override fun onWillAppear(position: () -> Int, data: NoteFeed, playerView: RedPlayerView) {
        if (data.id != pageIntent.sourceNoteId) {
            Logger.i("RedVideo_related_preload", "Payloads.ITEM_WILL_APPEAR bindVideo pos: ${position()}")
            prepareVideoIfAllowed(position, playerView, PrepareTrigger.ON_WILL_APPEAR)
        }
    }

    override fun attemptPrepareAfterBind(
        position: () -> Int,
        data: NoteFeed,
        playerView: RedPlayerView,
        itemCount: Int
    ) {
        Logger.i(
            "RedVideo_related_preload",
            "RecyclerVideoTaskManagerDefault.attemptPrepareAfterBindVideoData 默认直接 prepareVideo pos: ${position()}"
        )
        prepareVideoIfAllowed(position, playerView, PrepareTrigger.IMMEDIATELY_AFTER_BIND_DATA)
    }
}
