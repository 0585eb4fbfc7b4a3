package parser

import com.xingin.matrix.detail.danmaku.model.entities.VideoFeedDanmaku
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

/** A video note's danmaku, as the parser reads them. */
class VideoFeedDanmakuDataSource(val danmaku: VideoFeedDanmaku)

/** Makes the danmaku engine's items (scrolling, at their times) from the note's danmaku in a. */
class VideoFeedDanmakuParser : BaseDanmakuParser() {
    var a: VideoFeedDanmakuDataSource? = null

    /** The items made by the last parse. */
    val items = ArrayList<qu4.b>()

    override fun parse(context: ru4.d): List<qu4.b> {
        items.clear()
        a?.danmaku?.infos.orEmpty().mapNotNullTo(items) { info ->
            context.m.a(1, context)?.apply {
                id = info.id
                c = info.content
                userIdStr = info.userId
                u(info.time)
            }
        }
        return items
    }
}
