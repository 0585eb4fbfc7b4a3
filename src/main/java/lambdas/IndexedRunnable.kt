package lambdas

import app.feeddetail.di.VideoFeedInteractor
import app.inject.engagebar.EngageBarPresenter
import com.xingin.entities.notedetail.NoteFeed
import sticker.FloatingStickerData

/**
 * Task [type] of [owner], run off the main thread by the task executor. For a video note's marks
 * it lays the floating marks out again for the player's new size, with [arg] giving the note's
 * index; for the engage bar's like animation, once loaded, the like view shows note [arg] again.
 */
class IndexedRunnable(private val owner: Any, private val arg: Any?, private val type: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (owner is VideoFeedInteractor) relayoutFloatingMarks(owner, arg as? () -> Int ?: owner.indexProvider)
        // The engage bar's like animation is loaded: the like view shows the note's state with it.
        if (owner is EngageBarPresenter && arg is NoteFeed) owner.view.setEngageLikeView(arg)
    }
}

/** Sends the floating marks again with the player's sizes as they are now; fixed marks keep their place. */
fun relayoutFloatingMarks(interactor: VideoFeedInteractor, index: () -> Int) {
    val marks = interactor.videoMarks?.takeIf { it.type == 1 } ?: return
    interactor.presenter.view.post {
        interactor.floatingStickerSubject.a(
            FloatingStickerData(
                0, index(), marks.items.filter { it.uiType != "goods_card" }.map { it.detail },
                interactor.computeFixedVideoSize(), interactor.computeVideoSize(), interactor.noteFeed.type
            )
        )
    }
}
