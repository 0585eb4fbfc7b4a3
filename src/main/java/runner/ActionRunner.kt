package runner

import android.content.Context
import login.LoginValidator

/**
 * The actions a screen asks for (a like ...), queued by run and carried out by the handler when
 * flushed, in order of priority (lower first).
 */
object ActionRunner {
    @JvmField
    var handler: ActionHandler? = null

    private val queue = ArrayList<kotlin.Pair<Int, () -> Unit>>()

    @JvmStatic
    fun run(key: Any?, action: () -> Unit, priority: Int) {
        queue.add(priority to action)
    }

    @JvmStatic
    fun flush() {
        val runWith = handler ?: return
        val actions = queue.sortedBy { it.first }
        queue.clear()
        actions.forEach { runWith.handle(it.second) }
    }
}

/** Carries out an action through the login gate (asked with code): at once when signed in. */
class ActionHandler(private val context: Context, private val code: Int) {
    fun handle(action: () -> Unit) = LoginValidator.checkLogin(context, code, action)
}
