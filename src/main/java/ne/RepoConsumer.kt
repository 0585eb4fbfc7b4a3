package ne

import com.xingin.matrix.detail.danmaku.model.entities.VideoFeedDanmaku
import io.reactivex.functions.Consumer
import ki2.DanmakuRepository

/** Keeps each loaded page of noteId's danmaku in repo. */
class RepoConsumer(private val repo: DanmakuRepository, private val noteId: String, index: Int) : Consumer<VideoFeedDanmaku> {
    override fun accept(page: VideoFeedDanmaku) {
        repo.savePage(noteId, page)
    }
}
