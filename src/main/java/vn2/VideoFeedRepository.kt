package vn2

/** The page's screen orientation, under the shrunk package's name. */
typealias VideoFeedRepository = screenchange.ScreenChangeListener
