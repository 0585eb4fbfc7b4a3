package share

import com.xingin.entities.im.ShareTargetBean

/** A friend the note was shared to from the share list. */
class ShareItem(@JvmField val target: ShareTargetBean)

/** Where a share started. */
enum class ShareSource { LONG_PRESS_PANEL, SHARE_BUTTON }
