package com.xingin.skynet.gson

import com.google.gson.Gson

/** The one Gson the app's network layer uses. */
object GsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
