package com.xingin.matrix.v2.notedetail.action

/** The gallery ran past its last image and started again from the first. */
class AutoPlayLoopEvent

/** The gallery settled on the image at position (fromPosition and a second index -1: none). */
data class ImageSelectedAction(val position: Int, val fromPosition: Int)

/**
 * The gallery settled on the image at position after a slide from fromPosition; trigger says who
 * moved it: "slide" for the user, "auto" for auto-play.
 */
data class ImageSlideAction(val position: Int, val fromPosition: Int, val trigger: String)

typealias DrawerLayoutEvent = pageevent.GalleryEvent
typealias ShareClickEvent = pageevent.RefreshEvent
