package com.xingin.android.xhscomm.router

import android.content.Context
import android.net.Uri

/** Told about each step of opening a link. beforeOpen returning true stops the open. */
interface RouterCallback {
    fun beforeOpen(context: Context?, builder: RouterBuilder?): Boolean

    fun afterOpen(context: Context?, uri: Uri?)

    fun notFound(context: Context?, uri: Uri?)

    fun error(context: Context?, uri: Uri?, error: Throwable?)
}
