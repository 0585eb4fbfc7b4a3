/*
 * Hands out one main-thread scheduler, read once into MAIN, and TaskExecutor's background
 * scheduler.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object MainSchedulers {
    @JvmField
    val MAIN: Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    val main: Scheduler
        get() = MAIN

    @JvmStatic
    fun mainThread(): Scheduler = MAIN

    @JvmStatic
    fun background(): Scheduler = executor.TaskExecutor.backgroundScheduler()
}

/**
 * SchedulerProvider is this same object.
 */
typealias SchedulerProvider = MainSchedulers
