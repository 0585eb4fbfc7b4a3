package player

/** The video tab's player helper, as its page holds it. */
class VideoPlayerHelper
