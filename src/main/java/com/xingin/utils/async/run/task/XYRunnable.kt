package com.xingin.utils.async.run.task

/** A named background task: running it runs execute. */
abstract class XYRunnable(val name: String) : Runnable {
    protected abstract fun execute()

    override fun run() = execute()
}
