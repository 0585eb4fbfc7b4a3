package scrollstate

/** The page's own scrolls that cover or uncover an item: swipe back, the drawer, the pager. */
enum class ScrollState {
    SWIPE_BACK_SCROLLING,
    SWIPE_BACK_SCROLLING_CANCEL,
    DRAWER_SCROLLING,
    DRAWER_SCROLLING_CANCEL,
    FRAGMENT_VIEW_PAGER_SCROLLING_VISIBLE,
    FRAGMENT_VIEW_PAGER_SCROLLING_INVISIBLE
}
