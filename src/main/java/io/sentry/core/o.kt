package io.sentry.core

import android.view.View

/** The image view a page opened the feedback panel over, the shared element of image search. */
object o {
    @JvmField
    var g: View? = null
}
