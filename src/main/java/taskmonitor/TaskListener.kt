package taskmonitor

import com.xingin.thread_lib.apm.ThreadApmInfo

enum class TaskState { WAITING, RUNNING, FINISHED }

/** Hears the app's thread pool: its tasks, their states and the pool's reports and log lines. */
interface TaskListener {
    fun onThreadApmInfo(info: ThreadApmInfo)

    fun onTaskFailed(e: Exception)

    fun onTaskFinished()

    fun onTaskError(e: Exception)

    fun onTaskStateChanged(state: TaskState, flag: Boolean)

    fun debug(tag: String?, msg: String, e: Throwable?)

    fun info(tag: String?, msg: String, e: Throwable?)
}
