package app.common.action

import app.common.view.ViewVisibilityHelper
import app.detail.volumetip.VolumeStateAction
import app.detail.volumetip.VolumeTipController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import rxext.subscribeWithScope
import java.util.concurrent.TimeUnit

/**
 * The volume tip's life, started off the main thread when the tip attaches: each volume event shows
 * the tip by its rule (on the main thread), and the tip hides [seconds] seconds after the last one.
 */
class DelayedAction(private val controller: VolumeTipController, private val seconds: Int) : Runnable {
    override fun run() {
        val action = VolumeStateAction(controller)
        controller.volumeState.observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ViewVisibilityHelper.show(controller.presenter.view)
                action(it)
            }
            .switchMap { Observable.timer(seconds.toLong(), TimeUnit.SECONDS, AndroidSchedulers.mainThread()) }
            .subscribeWithScope(controller) { ViewVisibilityHelper.hide(controller.presenter.view) }
    }
}
