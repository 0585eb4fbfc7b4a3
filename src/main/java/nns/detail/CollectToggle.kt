/*
 * Handles a click on the collect control by choosing, from the item's type and its current
 * collected flag, whether to collect or uncollect and which request to send. Image templates and
 * other items use separate collect and uncollect calls on TemplateService. Each call runs off the
 * main thread and hands its boolean success flag to a result callback on the main thread.
 * Challenge cards skip the network and only update the controller's challenge state. Items opened
 * from search go through the helper's changeCollectState instead of a request built here, and
 * every loaded click ends with a tracking event.
 */
package nns.detail

import api.ApiManager
import click.ClickEvent
import com.xingin.matrix.nns.detail.NnsDetailController
import com.xingin.matrix.nns.detail.service.TemplateService
import executor.TaskExecutor
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import mapper.NnsTypeMapper
import tracker.NnsTracker

/**
 * Used as a click handler; it keeps no state of its own and reads everything from the controller
 * at click time.
 */
class CollectToggle(val controller: NnsDetailController) : (ClickEvent) -> Unit {

    override fun invoke(event: ClickEvent) {
        // Without loaded item info the click does nothing, not even tracking; the !! reads below
        // depend on this check.
        if (controller.nnsInfo != null) {
            if (controller.getNnsType() == "image_template") {
                // A null collected flag counts as not collected, so the click collects.
                if (controller.nnsInfo?.collected == true) {
                    controller.getHelper()
                    val targetId = controller.getTargetId()
                    val ids = arrayListOf(controller.nnsInfo!!.id)
                    val callback = OnUncollectResult(controller)
                    // A false success flag and any error, including the timeout, both reach the
                    // callback as false, and OnUncollectResult then shows a toast.
                    ApiManager.create(TemplateService::class.java).uncollectImageTemplates(targetId, ids)
                        .subscribeOn(TaskExecutor.defaultScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(1000L, TimeUnit.SECONDS)
                        .map { it.success }
                        .subscribe({ callback.invoke(it) }, { callback.invoke(false) })
                } else {
                    controller.getHelper()
                    val targetId = controller.getTargetId()
                    val ids = arrayListOf(controller.nnsInfo!!.id)
                    val source = controller.getCollectSource()
                    val callback = OnCollectSuccess(controller)
                    // Collecting runs on the io scheduler while uncollecting uses the default one;
                    // OnCollectSuccess ignores false, so a failed collect leaves the UI as it was.
                    ApiManager.create(TemplateService::class.java).collectImageTemplates(targetId, ids, source)
                        .subscribeOn(TaskExecutor.ioScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(1000L, TimeUnit.SECONDS)
                        .map { it.success }
                        .subscribe({ callback.invoke(it) }, { callback.invoke(false) })
                }
            } else if (controller.getNnsType() == "challenge_card") {
                // Challenge cards are not collected here; the click only passes false to
                // updateChallengeState and then goes on to tracking.
                controller.updateChallengeState(false)
            } else if (controller.nnsInfo?.collected == true) {
                if (controller.isFromSearch()) {
                    // From search, the helper performs the change and reports to the controller's
                    // uncollectCallback.
                    controller.getHelper().changeCollectState(false, controller.nnsInfo!!.id, controller.uncollectCallback)
                } else {
                    controller.getHelper()
                    val targetId = controller.getTargetId()
                    val ids = arrayListOf(controller.nnsInfo!!.id)
                    val callback = controller.uncollectCallback
                    // Same chain as the image template path, but results go to the controller's
                    // own uncollectCallback.
                    ApiManager.create(TemplateService::class.java).uncollectTemplates(targetId, ids)
                        .subscribeOn(TaskExecutor.defaultScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(1000L, TimeUnit.SECONDS)
                        .map { it.success }
                        .subscribe({ callback.invoke(it) }, { callback.invoke(false) })
                }
            } else {
                if (controller.isFromSearch()) {
                    controller.getHelper().changeCollectState(true, controller.nnsInfo!!.id, controller.collectCallback)
                } else {
                    controller.getHelper()
                    val targetId = controller.getTargetId()
                    val ids = arrayListOf(controller.nnsInfo!!.id)
                    val source = controller.getCollectSource()
                    val callback = controller.collectCallback
                    ApiManager.create(TemplateService::class.java).collectTemplates(targetId, ids, source)
                        .subscribeOn(TaskExecutor.ioScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(1000L, TimeUnit.SECONDS)
                        .map { it.success }
                        .subscribe({ callback.invoke(it) }, { callback.invoke(false) })
                }
            }
            // Tracks the collect state as it was when the click happened
            NnsTracker.trackCollect(
                NnsTypeMapper.toNnsType(controller.getNnsType()),
                controller.nnsInfo?.id ?: "",
                controller.nnsInfo?.collected ?: false,
                controller.getTagId(),
                controller.isFromSearch()
            ).track()
        }
    }
}
