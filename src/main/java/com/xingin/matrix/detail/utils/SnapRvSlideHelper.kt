package com.xingin.matrix.detail.utils

/** The video tab list's slide from one item to the next. */
class SnapRvSlideHelper {
    /** An item slide of the list. */
    class SlideEvent
}
