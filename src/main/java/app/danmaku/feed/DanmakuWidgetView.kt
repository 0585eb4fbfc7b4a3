/*
 * DanmakuView subclass for the feed that sets inherited o to true on construction.
 */
package app.danmaku.feed

import android.content.Context
import master.flame.danmaku.ui.widget.DanmakuView

class DanmakuWidgetView(context: Context) : DanmakuView(context, null, 0) {

    init {
        o = true
    }
}
