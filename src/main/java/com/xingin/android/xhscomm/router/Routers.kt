package com.xingin.android.xhscomm.router

import android.app.Activity
import android.os.Bundle

/**
 * The app's router: a table from links to the pages (activities) registered for them. A link
 * matches a route when, without its query, it equals the route or continues it after a "/"; so
 * "xhsdiscover://other_user_page" serves "xhsdiscover://other_user_page/123?tab=1".
 */
object Routers {
    private val routes = LinkedHashMap<String, Class<out Activity>>()

    /** Registers page as the activity that opens route. */
    @JvmStatic
    fun register(route: String, page: Class<out Activity>) {
        synchronized(routes) { routes[route] = page }
    }

    /** The page registered for link, the longest matching route winning, or null. */
    @JvmStatic
    fun resolve(link: String): Class<out Activity>? {
        val path = link.substringBefore('?')
        return synchronized(routes) {
            routes.entries.filter { path == it.key || path.startsWith(it.key + "/") }.maxByOrNull { it.key.length }?.value
        }
    }

    @JvmStatic
    fun build(link: String?): RouterBuilder = RouterBuilder(link ?: "")

    @JvmStatic
    fun build(link: String?, extras: Bundle): RouterBuilder = build(link).with(extras)
}
