// Where work runs: TaskExecutor runs tasks off the main thread and names the schedulers;
// MainSchedulers names the main thread. The TaskExecutor, BackgroundExecutor, LightExecutor,
// SchedulerProvider, AppScheduler, MainScheduler and Threads of the other packages are these two.
package executor

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import scheduling.TaskPriority

object TaskExecutor {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** Runs [task] on a background thread. */
    @JvmStatic
    fun execute(task: Runnable): Disposable = Schedulers.io().scheduleDirect(task)

    /** Runs [task] on a background thread; its tag, priority and ordering do not change when. */
    @JvmStatic
    fun execute(task: Runnable, tag: Any?, priority: TaskPriority, serial: Boolean): Disposable = execute(task)

    @JvmStatic
    fun run(task: Runnable): Disposable = execute(task)

    /** Runs [task] on the main thread, after what is already queued there. */
    @JvmStatic
    fun post(task: Runnable): Boolean = mainHandler.post(task)

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun ioScheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun backgroundScheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun defaultScheduler(): Scheduler = Schedulers.computation()
}

typealias BackgroundExecutor = TaskExecutor
