package landscape

/** The buttons of the landscape player's bar. */
enum class LandscapeBtnType { DANMAKU_INPUT, DANMAKU_TOOGLE }

/** A click on a button of the landscape player's bar; data is what it sets (a Boolean for the danmaku switch). */
class LandscapeBtnClickEvent(val type: LandscapeBtnType, val data: Any?)
