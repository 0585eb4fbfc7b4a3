package landing

/** How a video tab was landed on: NONE when it was not opened by a push. */
enum class LandingType { NONE }
