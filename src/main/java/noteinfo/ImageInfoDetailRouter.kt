package noteinfo

/** The note-detail page's router, as its body's sections know it. */
class ImageInfoDetailRouter
