package videocache

import com.xingin.utils.XYUtilsCenter
import java.io.File

object VideoCacheConfig {
    /** Where the user's own videos are kept for replay, one file per note. */
    @JvmField
    val DEFAULT_VIDEO_LOCAL_PATH: String = File(XYUtilsCenter.getApp().filesDir, "video_local").absolutePath
}
