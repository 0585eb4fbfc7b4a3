package danmakublock

/** The danmaku of a video were blocked here (or unblocked). */
class SetDanmakuBlockEvent(val blocked: Boolean)
