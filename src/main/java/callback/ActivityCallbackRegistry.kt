package callback

import android.app.Activity
import android.content.Intent
import android.view.View
import java.util.WeakHashMap

/**
 * The callbacks a note item registers with its page's activity, by request code: each view holds
 * one callback per code, with the id of the note it was bound to; registering again replaces it.
 */
object ActivityCallbackRegistry {
    class Entry<T>(@JvmField val noteId: String, @JvmField val callback: T)

    private val callbacks = WeakHashMap<Activity, MutableMap<Int, WeakHashMap<View, Entry<() -> Unit>>>>()
    private val resultCallbacks = WeakHashMap<Activity, MutableMap<Int, WeakHashMap<View, Entry<(Intent?) -> Unit>>>>()

    fun registerCallback(view: View, noteId: String, activity: Activity, requestCode: Int, callback: () -> Unit) {
        callbacks.getOrPut(activity) { HashMap() }.getOrPut(requestCode) { WeakHashMap() }[view] = Entry(noteId, callback)
    }

    /** The callback gets the data the activity's result carries. */
    fun registerResultCallback(view: View, noteId: String, activity: Activity, requestCode: Int, callback: (Intent?) -> Unit) {
        resultCallbacks.getOrPut(activity) { HashMap() }.getOrPut(requestCode) { WeakHashMap() }[view] = Entry(noteId, callback)
    }
}
