package pending

import android.content.Context

/** Where queued actions run: the context, and the code of the entry that queued them. */
class ActionContext(@JvmField val context: Context, @JvmField val code: Int)

/** A queue of actions that run, in the order added, when start is called. */
object PendingAction {
    private val queue = ArrayList<() -> Unit>()

    @JvmField
    var context: ActionContext? = null

    /** Queues action; condition and type are the queuing entry's own and do not hold it back. */
    @JvmStatic
    fun add(condition: Any?, action: () -> Unit, type: Int) {
        queue.add(action)
    }

    /** Runs the queued actions and empties the queue. */
    @JvmStatic
    fun start() {
        val actions = ArrayList(queue)
        queue.clear()
        actions.forEach { it() }
        context = null
    }
}
