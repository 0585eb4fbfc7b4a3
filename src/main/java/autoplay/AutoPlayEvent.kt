package autoplay

/** The gallery's auto-play was switched on or off. */
typealias AutoPlayEvent = scrollaction.ScrollAction.AutoPlayEvent
