package videoplayer

/** The controller of a note item's video player. */
class VideoController
