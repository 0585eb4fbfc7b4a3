/*
 * Inputs that set up danmaku: a ready context, or a loaded repo with a canDelete flag and optional
 * timeout.
 */
package danmaku2

import com.xingin.matrix.detail.danmaku.model.entities.VideoFeedDanmaku

sealed
class DanmakuCommand {

    class ContextReady(val danmakuContext: ru4.d) : DanmakuCommand()
    class RepoLoaded(val danmakuRepo: VideoFeedDanmaku, val canDelete: Boolean, val timeoutMillis: Long?) : DanmakuCommand()
}
