/*
 * Handles taps on the continuous-play button. Taps are throttled to one per 500 ms. Each accepted
 * tap writes the inverse of the current state under "continuous_play", publishes a click event and
 * asks the presenter to refresh. onAttach also registers exposure tracking on the button.
 */
package detail.continuousplay

import android.os.Bundle
import autotrack.TrackAction
import binding.LifecycleBinder
import linker.BaseController
import app.textspan.LonglinkHelper
import playevent.EventHelper
import storage.LocalStore
import trackdata.TrackDataHelper
import tracking.TrackHelper

class ContinuousPlayInteractor :
    BaseController<ContinuousPlayPresenter, ContinuousPlayInteractor, ContinuousPlayRouter>() {

    /**
     * Both fields must be set before onAttach runs, because the tap handler and the tracking call
     * read them; an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var continuousPlayEventHelper: EventHelper
    lateinit var dataHelper: TrackDataHelper

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        LifecycleBinder.bind(LifecycleBinder.throttleClicks(presenter.view, 500L), this) {
            // Stores the opposite of the currently reported state; updateContinuousState(true)
            // then reads the state again and always shows a tip, since isClick is true.
            LocalStore.getDefault().putBoolean(
                "continuous_play",
                !LonglinkHelper.isContinuousPlayEnabled()
            )
            continuousPlayEventHelper.clickEvent.sendEvent(Unit)
            presenter.updateContinuousState(true)
        }
        // The exposure id is 28921 for video content and 28920 for anything else.
        TrackHelper.viewExposureTracker(
            presenter.view,
            TrackAction.CLICK,
            if (dataHelper.isVideoType()) 28921 else 28920,
            null
        )
    }
}
