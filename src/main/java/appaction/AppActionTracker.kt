package appaction

import storage.LocalStore

/** The last action the person took in the app (how they left it: "exit_other" ...), kept for the next start. */
object AppActionTracker {
    private const val KEY = "app_last_action"

    @JvmStatic
    fun updateAction(action: String) = LocalStore.getDefault().putString(KEY, action)
}
