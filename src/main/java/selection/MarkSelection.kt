package selection

/** A mark picked on the video's progress bar. */
class MarkSelection
