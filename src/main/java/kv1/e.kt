package kv1

import android.graphics.drawable.Drawable

/** Gives a topic page its background for its style's colours (shrunk name). */
interface e {
    fun buildGradient(topicDetailStyle: th2.c?): Drawable
}
