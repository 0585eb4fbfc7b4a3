package service

/** A service (found through the app's service loader) told when a feed item comes on and off the page. */
interface ItemAttachService {
    fun onItemAttached()
    fun onItemDetached()
}
