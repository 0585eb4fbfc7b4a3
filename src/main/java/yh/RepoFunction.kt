package yh

import com.xingin.matrix.detail.danmaku.model.entities.VideoFeedDanmaku
import io.reactivex.functions.Function
import ki2.DanmakuRepository

/** Maps a loaded page to all of noteId's danmaku loaded so far, with the page's flags. */
class RepoFunction(private val repo: DanmakuRepository, private val noteId: String, index: Int) :
    Function<VideoFeedDanmaku, VideoFeedDanmaku> {
    override fun apply(page: VideoFeedDanmaku): VideoFeedDanmaku = repo.getCachedDanmaku(noteId) ?: page
}
