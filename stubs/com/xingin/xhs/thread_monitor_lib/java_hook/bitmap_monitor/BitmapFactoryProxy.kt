// Stand-in for the APM library's bitmap monitor: its BitmapFactory proxy decodes as BitmapFactory
// does (the monitor's bookkeeping is left out).
package com.xingin.xhs.thread_monitor_lib.java_hook.bitmap_monitor

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapFactoryProxy {
    @JvmStatic
    fun decodeResource(res: Resources, id: Int): Bitmap = BitmapFactory.decodeResource(res, id)
}
