package com.xingin.entities.notedetail

import com.xingin.entities.BaseUserBean
import com.xingin.entities.tags.FloatingMarkData

/** The AIGC collection a note belongs to. */
class AigcCollectionInfo(
    @JvmField val id: String = "",
    @JvmField val title: String = "",
    @JvmField val icon: String = "",
    @JvmField val link: String = ""
)

/** The portfolio a note belongs to. */
class PortfolioInfo

/** A brand the note was made in cooperation with. */
class Brand {
    @JvmField var id: String = ""
    @JvmField var name: String = ""
    @JvmField var icon: String? = null
    @JvmField var link: String = ""
}

/** A video note's marks: type 0 shows them in a fixed place, 1 floats them over the video. */
class VideoMarksInfo {
    @JvmField var type: Int = 0
    @JvmField var items: List<VideoMarkInfo> = emptyList()
}

/** One mark of a video note, shown from startTime to endTime (ms); its tap opens link. */
class VideoMarkInfo {
    @JvmField var id: String = ""
    @JvmField var title: String = ""
    @JvmField var image: String = ""
    @JvmField var link: String = ""
    @JvmField var uiType: String = ""
    @JvmField var startTime: Long = 0
    @JvmField var endTime: Long = 0
    /** The mark as the floating-mark layer draws it. */
    @JvmField var detail: FloatingMarkData = FloatingMarkData()
}

/** A user who voted for an option of a vote sticker. */
class VoteUserModel : BaseUserBean()

/** A playback problem report: its kind, the note, and the details as one JSON string. */
class VideoFeedbackRequestBody {
    @JvmField var type: String = ""
    @JvmField var noteId: String = ""
    @JvmField var reason: String = ""
}

/** The details of a playback problem report: the player's numbers and the device. */
class VideoFeedbackReasonBean {
    @JvmField var userReport: String = ""
    @JvmField var remoteIp: String = ""
    @JvmField var httpError: Int = 0
    @JvmField var tcpError: Int = 0
    @JvmField var playUrl: String = ""
    @JvmField var stallCount: Int = 0
    @JvmField var stallDuration: Long = 0
    @JvmField var stallPercent: Float = 0f
    @JvmField var currentTime: String = ""
    @JvmField var vdecoder: String = ""
    @JvmField var fps: String = ""
    @JvmField var deviceInfo: DeviceInfo = DeviceInfo()

    class DeviceInfo {
        @JvmField var userAgent: String = ""
    }
}
