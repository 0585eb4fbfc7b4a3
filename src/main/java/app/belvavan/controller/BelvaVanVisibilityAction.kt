/*
 * Handles item lifecycle events for one gallery page. On attach it marks the controller attached,
 * keeps the first attach time for each position and stores the attach cost since startTime. It may
 * also schedule a delayed linker attach. On view recycle it brings the photo image view to the
 * front and notifies the linker.
 */
package app.belvavan.controller

import com.google.gson.reflect.TypeToken
import com.xingin.matrix.notedetail.R
import com.xingin.widgets.XYImageView
import experiment.ExperimentProvider
import gp4.s_2
import itemlifecycle.LifecycleEvent
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import rxext.RxExtensions
import schedulers.SchedulerProvider
import io.reactivex.android.schedulers.AndroidSchedulers

class BelvaVanVisibilityAction(val controller: AsyncBelvaVanItemController, val startTime: Long) : Lambda<Unit>(1), (LifecycleEvent?) -> Unit {
    override fun invoke(it: LifecycleEvent?) {
        // The when maps the event to a code: ATTACHED gives 1, VIEW_RECYCLED gives 2, and null or
        // any other event gives -1. Only those two events do any work.
        if (when (it) {
                null -> -1
                LifecycleEvent.ATTACHED -> 1
                LifecycleEvent.VIEW_RECYCLED -> 2
                else -> -1
            } == 1) {
            controller.attached = true
            val visits = controller.attachTimes
            val pos = controller.position()
            val timeStampMap = visits[pos]
            // Only the first attach time per position is stored. For example, if position 3
            // already has a time, attaching it again leaves that time unchanged.
            if (timeStampMap == null) visits[controller.position()] = System.currentTimeMillis()
            if (controller.shouldTrackAttach()) {
                // attachCost is the milliseconds from startTime to now. If record is null, nothing
                // is stored.
                controller.performanceTracker().record?.attachCost = System.currentTimeMillis() - startTime
                if (controller.delayLinker) {
                    // The experiment value (default 0L) is given in milliseconds along with the
                    // background and main-thread schedulers. DelayedAttachAction and
                    // DelayedAttachErrorAction receive the result, and the subscription is scoped
                    // to the controller.
                    RxExtensions.scopedSubscribe(s_2.f0(Unit).B(ExperimentProvider.experiment.getValue("and_nd_linker_delay_limit_v2", object : TypeToken<Long>() {
                    }.type, 0L), TimeUnit.MILLISECONDS).D0(SchedulerProvider.background()).o0(AndroidSchedulers.mainThread()), controller,
                        DelayedAttachAction(controller), DelayedAttachErrorAction(controller))
                }
            }
        } else if (when (it) {
                null -> -1
                LifecycleEvent.ATTACHED -> 1
                LifecycleEvent.VIEW_RECYCLED -> 2
                else -> -1
            } == 2) {
            (controller.presenter.view.findCachedViewById(R.id.photoImageView) as XYImageView).bringToFront()
            controller.linker?.onViewRecycled()
        }
    }

}
