package com.xingin.android.xhscomm.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityOptionsCompat

/**
 * One open of a link: the extras it carries to the page, who asked for it, and how to open it.
 * open starts the page registered for the link with an Intent whose data is the link; a link
 * with no page is only logged.
 */
class RouterBuilder(val link: String) {
    val extras = Bundle()
    var caller: String = ""
        private set
    private var options: ActivityOptionsCompat? = null
    private var callback: RouterCallback? = null

    fun setCaller(caller: String) = apply { this.caller = caller }

    fun withString(key: String, value: String?) = apply { extras.putString(key, value) }

    fun withInt(key: String, value: Int) = apply { extras.putInt(key, value) }

    fun withLong(key: String, value: Long) = apply { extras.putLong(key, value) }

    fun withBoolean(key: String, value: Boolean) = apply { extras.putBoolean(key, value) }

    fun with(bundle: Bundle?) = apply { bundle?.let { extras.putAll(it) } }

    fun withOptionsCompat(options: ActivityOptionsCompat?) = apply { this.options = options }

    fun setCallback(callback: RouterCallback?) = apply { this.callback = callback }

    fun open(context: Context?) = open(context, -1)

    /** Opens the page; with a request code of 0 or more from an activity, for its result. */
    fun open(context: Context?, requestCode: Int) {
        val uri = Uri.parse(link)
        val page = Routers.resolve(link)
        if (context == null || page == null) {
            Log.w(TAG, "no page for \"$link\" (from $caller)")
            callback?.notFound(context, uri)
            return
        }
        if (callback?.beforeOpen(context, this) == true) return
        val intent = Intent(context, page).setData(uri).putExtras(extras)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            if (context is Activity && requestCode >= 0) {
                context.startActivityForResult(intent, requestCode, options?.toBundle())
            } else {
                context.startActivity(intent, options?.toBundle())
            }
            callback?.afterOpen(context, uri)
        } catch (e: RuntimeException) {
            Log.w(TAG, "could not open \"$link\"", e)
            callback?.error(context, uri, e)
        }
    }

    private companion object {
        const val TAG = "Routers"
    }
}
