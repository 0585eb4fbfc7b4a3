package sticker

import com.xingin.entities.tags.FloatingMarkData
import hashtag.TagEvent

/** A size in px. */
data class VideoSize(val width: Int, val height: Int)

/**
 * The stickers floating over the note at [index]: the marks, the player's size ([fixedSize]) and
 * the part the video shows in ([visibleSize]).
 */
class FloatingStickerData(
    @JvmField val type: Int,
    @JvmField val index: Int,
    @JvmField val items: List<FloatingMarkData>,
    @JvmField val fixedSize: VideoSize,
    @JvmField val visibleSize: VideoSize,
    @JvmField val noteType: String = "",
    @JvmField val pageSource: String = ""
)

/** A floating sticker was tapped: its hashtag, at [positionMs] of the video, sticker [index]. */
class FloatingStickerClickInfo(@JvmField val tagEvent: TagEvent, @JvmField val positionMs: Long, @JvmField val index: Int)

/** A floating sticker asks to be tracked: [action] is the track action, at sticker [index]. */
class FloatingStickerTrackEvent(@JvmField val action: String, @JvmField val index: Int)

/** A sticker event of the video, for the note at [index]. */
class FloatingStickerBehaviorAction(@JvmField val data: Any, @JvmField val index: Int)
