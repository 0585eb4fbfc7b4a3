/*
 * When a cancel request errors, restores the collected flag and count that undoCollect removed
 * beforehand.
 */
package app.notedetail.collect

import com.xingin.entities.notedetail.NoteFeed

/**
 * 取消收藏失败处理
 */
class CollectFailureHandler(
    private val controller: CollectController,
    private val noteFeed: NoteFeed
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        controller.optimisticCollect(noteFeed)
    }
}
