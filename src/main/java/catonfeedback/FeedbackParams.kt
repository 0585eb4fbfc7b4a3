package catonfeedback

import videoinfo.VideoPlayInfo

/** What a playback feedback is about: the note, and its player's statistics when there are some. */
class FeedbackParams(@JvmField val noteId: String, @JvmField val playerStats: VideoPlayInfo?)
