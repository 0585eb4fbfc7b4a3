package playevent

/** A play event of a note item's player. */
class PlayEvent
