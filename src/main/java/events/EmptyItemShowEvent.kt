package events

import android.view.View

/** The feed footer was shown (shown true) or left the screen, at position; loadMore while loading. */
data class EmptyItemShowEvent(val loadMore: Boolean, val view: View, val position: Int)
