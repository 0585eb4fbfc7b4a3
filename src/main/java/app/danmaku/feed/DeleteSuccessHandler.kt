/*
 * Handles a successful danmaku delete by logging it with the current note's id.
 */
package app.danmaku.feed

import matrixlog.MatrixLog
import response.DeleteResult

class DeleteSuccessHandler(private val controller: VideoFeedDanmakuWidget) :
    (DeleteResult) -> Unit {
    override fun invoke(result: DeleteResult) {
        MatrixLog.log("删除弹幕成功：" + controller.currentNote.id)
    }
}
