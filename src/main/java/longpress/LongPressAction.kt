package longpress

/** A long press on an item's image. */
typealias LongPressAction = imageevent.ImageLongPress
