package pagestate

/** Where the page is in its life. */
enum class PageState { RESUMED, PAUSED }
