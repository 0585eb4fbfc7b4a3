package com.xingin.android.apm_core

import app.feeddetail.di.VideoFeedInteractor
import lambdas.relayoutFloatingMarks

/** Task [type] of [owner], run by the task executor: for a video note's marks, a new layout after a configuration change. */
class ApmRunnable(private val owner: Any, private val type: Int) : Runnable {
    override fun run() {
        if (owner is VideoFeedInteractor) relayoutFloatingMarks(owner, owner.indexProvider)
    }
}
