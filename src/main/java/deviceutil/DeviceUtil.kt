package deviceutil

import android.content.Context

/** Small, low-density screens (under 360 dp wide) get the old, tighter button style. */
fun Context.isOldStyle(): Boolean = resources.configuration.screenWidthDp < 360
