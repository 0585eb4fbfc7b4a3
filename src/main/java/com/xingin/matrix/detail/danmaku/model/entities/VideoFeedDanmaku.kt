package com.xingin.matrix.detail.danmaku.model.entities

/**
 * One page of a video note's danmaku (bullet comments), as the server sends it: the danmaku of a
 * stretch of the video, where the next page begins (0 or less when this is the last), and whether
 * the signed-in user may delete danmaku on this note.
 */
class VideoFeedDanmaku {
    var canDelete: Boolean = false
    var nextBeginMilSec: Long = -1
    var infos: List<DanmakuInfo>? = null
}

/** One danmaku: its id, text, sender and time on the video (ms). */
class DanmakuInfo {
    var id: String = ""
    var content: String = ""
    var userId: String = ""
    var time: Long = 0
}
