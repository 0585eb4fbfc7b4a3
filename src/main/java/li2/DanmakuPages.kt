package li2

import com.xingin.matrix.detail.danmaku.model.entities.VideoFeedDanmaku

/** Whether more danmaku follow danmaku's page. */
fun hasNextPageDanmakus(danmaku: VideoFeedDanmaku): Boolean = danmaku.nextBeginMilSec > 0
