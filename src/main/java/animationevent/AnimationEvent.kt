package animationevent

/** An animation of a note item that the page hears of. */
class AnimationEvent
