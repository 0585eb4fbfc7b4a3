package feedbackhelper

import android.content.Context

/** The context the feedback panel's views live in. */
class ContextHelper(@JvmField val context: Context)
