package ki2

import com.xingin.matrix.detail.danmaku.model.entities.DanmakuInfo
import com.xingin.matrix.detail.danmaku.model.entities.VideoFeedDanmaku

/**
 * The danmaku of each video note loaded so far: the pages merged into one (by id, in time order),
 * with the last page's flags, plus those the user has sent since. A note whose pages were all
 * loaded is served from here (its nextBeginMilSec is 0 or less).
 */
class DanmakuRepository {
    private val cache = HashMap<String, VideoFeedDanmaku>()

    fun getCachedDanmaku(noteId: String): VideoFeedDanmaku? = cache[noteId]

    /** Merges page into noteId's danmaku and returns them. */
    fun savePage(noteId: String, page: VideoFeedDanmaku): VideoFeedDanmaku {
        val merged = VideoFeedDanmaku().apply {
            canDelete = page.canDelete
            nextBeginMilSec = page.nextBeginMilSec
            infos = merge(cache[noteId]?.infos.orEmpty(), page.infos.orEmpty())
        }
        cache[noteId] = merged
        return merged
    }

    /** Adds a danmaku the user sent to noteId's danmaku, when they are loaded. */
    fun addSent(noteId: String, info: DanmakuInfo) {
        cache[noteId]?.let { it.infos = merge(it.infos.orEmpty(), listOf(info)) }
    }

    private fun merge(old: List<DanmakuInfo>, new: List<DanmakuInfo>): List<DanmakuInfo> =
        (old.filter { o -> new.none { it.id == o.id } } + new).sortedBy { it.time }
}

typealias ImageInfoControllerHelper = DanmakuRepository
