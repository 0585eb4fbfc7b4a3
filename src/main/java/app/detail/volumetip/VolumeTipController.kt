/*
 * Controller for the volume tip: on attach it hands TaskExecutor a DelayedAction built with itself
 * and 7.
 */
package app.detail.volumetip

import android.os.Bundle
import app.base.arch.BaseController
import app.common.action.DelayedAction
import app.common.subject.ObservableSubject
import app.common.task.TaskExecutor
import app.detail.volume.VolumeTipEvent

class VolumeTipController :
    BaseController<VolumeTipViewPresenter, VolumeTipController, VolumeTipScope>() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var volumeState: ObservableSubject<VolumeTipEvent>
    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        TaskExecutor.execute(
            DelayedAction(
                this,
                7,
            )
        )
    }

}
