package app.videoplay

import com.xingin.entities.notedetail.NoteFeed
import videolisten.VideoListenState

/**
 *
 * backgroundNoteFeed 进入后台播放时的目标笔记
 *
 */
class BackgroundPlayState(
    var videoListenState: VideoListenState, //目前状态
    val backgroundNoteFeed: NoteFeed, // 切后台的笔记
    val positionMs: Long,
    val nextNoteFeed: NoteFeed? = null, //进入后台后播放的下一条笔记
    var lastState: VideoListenState = VideoListenState.DEFAULT
)
