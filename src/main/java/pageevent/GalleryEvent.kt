package pageevent

/** The page covers its galleries (a drawer or another page slides over it) or uncovers them. */
sealed class GalleryEvent

class GalleryStart : GalleryEvent()

class GalleryStop : GalleryEvent()

/** The page is being refreshed. */
class RefreshEvent
