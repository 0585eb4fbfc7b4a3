package zf2

/** The player events a video's widgets follow (the shrunk package's name). */
typealias PlayerEvent = slide.SlideEvent
