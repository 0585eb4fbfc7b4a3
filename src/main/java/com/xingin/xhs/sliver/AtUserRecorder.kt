/*
 * Stores recently mentioned users as one JSON list in local storage, merging each new batch in
 * front.
 */
package com.xingin.xhs.sliver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xingin.entities.AtUserInfo
import storage.LocalStore

/** Remembers the users last mentioned with @ (most recent first), to offer them again. */
object AtUserRecorder {
    private const val KEY = "recent_at_users"
    private const val MAX = 20

    @JvmStatic
    fun record(users: List<AtUserInfo>) {
        val store = LocalStore.getStore("comment_at_users")
        val type = object : TypeToken<List<AtUserInfo>>() {}.type
        val known: List<AtUserInfo> = store.getString(KEY, "").takeIf { it.isNotBlank() }?.let { Gson().fromJson(it, type) } ?: emptyList()
        // New users come first, duplicates by userid keep their first place, and 20 are kept; e.g.
        // 3 new plus 20 stored, one shared, gives 22 distinct, cut to 20.
        store.putString(KEY, Gson().toJson((users + known).distinctBy { it.userid }.take(MAX)))
    }
}
