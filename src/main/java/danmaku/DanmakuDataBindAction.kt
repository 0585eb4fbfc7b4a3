package danmaku

import com.xingin.entities.notedetail.NoteFeed

/** Binds the note of an update, and the position it is at, to the danmaku input. */
class DanmakuDataBindAction(
    private val controller: VideoDanmakuInputController,
    private val update: Triple<() -> Int, NoteFeed, Any>
) : () -> Unit {
    override fun invoke() {
        controller.positionProvider = update.first
        controller.note = update.second
    }
}
