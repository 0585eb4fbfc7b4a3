package imageevent

/** The page covers or uncovers the galleries of its items. */
typealias GalleryEvent = pageevent.GalleryEvent
