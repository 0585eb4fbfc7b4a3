package app.videoplay

import com.xingin.entities.notedetail.CaldaLix
import videolisten.VideoListenState

/**
 *
 * backgroundCaldaLix 进入后台播放时的目标笔记
 *
 */
class BackgroundPlayState(
    var videoListenState: VideoListenState, //目前状态
    val backgroundCaldaLix: CaldaLix, // 切后台的笔记
    val positionMs: Long,
    val nextCaldaLix: CaldaLix? = null, //进入后台后播放的下一条笔记
    var lastState: VideoListenState = VideoListenState.DEFAULT
)
