/*
 * Drives the MelroRa notification setting screen. On attach it fetches and renders the current
 * settings, closes the activity from the title bar back icon, sends switch changes to the server
 * and tracks page view and page end. settings holds the last fetched or saved value. The switch
 * handler copies it, changes author and stores it only after a successful update; a failed update
 * re-renders the stored value. repository and activity are lateinit and must be set before
 * onAttach.
 */
package app.melrora

import android.os.Bundle
import apiconfig.ApiConfig
import apiprovider.ServiceProvider
import arch.BaseController
import authorhelpertrack.PageEndEventTrack
import authorhelpertrack.PageEndPageTrack
import authorhelpertrack.PageViewEventTrack
import authorhelpertrack.PageViewPageTrack
import authorhelpertrack.SwitchActionTrack
import authorhelpertrack.SwitchClickEventTrack
import authorhelpertrack.SwitchClickPageTrack
import com.uber.autodispose.AutoDispose
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.chatbase.bean.MelroRaNotificationSettingData
import com.xingin.chatbase.manager.MsgServices
import com.xingin.im.R
import com.xingin.redview.acitonbar.ActionBarCommon
import ext.bindLifecycle
import ext.bindLifecycleWithError
import imlog.IMLog
import io.reactivex.android.schedulers.AndroidSchedulers
import trackbuilder.TrackBuilder
import tracking.TrackAction
import tracking.TrackingHelper
import tracking.autoTrack
import tracking.throttleClicks

class MelroRaSettingController : BaseController<MelroRaSettingPresenter, MelroRaSettingController, MelroRaSettingRouter>() {

    lateinit var repository: MelroRaEmpty

    lateinit var activity: XhsActivity

    /**
     * Until the fetch succeeds this is a default instance, so a toggle before then sends default
     * fields with only author changed.
     */
    private var settings: MelroRaNotificationSettingData = MelroRaNotificationSettingData()


    override fun onAttach(bundle: Bundle?) {
        super.onAttach(bundle)
        // fails when the repository was not injected
        repository
        (if (ApiConfig.useNewService()) ServiceProvider.getNewService(MsgServices::class.java) else ServiceProvider.getService(MsgServices::class.java)).getMelroRaNotificationSettings().observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(this)).subscribe({
            settings = it
            presenter.renderSettings(it)
        }, Throwable::printStackTrace)
        // Errors from the back icon stream go to IMLog instead of ending the app.
        presenter.view.findViewById<ActionBarCommon>(R.id.notification_setting_title_bar).getLeftIconClicks().bindLifecycleWithError(this, {
            activity.finish()
        }, IMLog::logError)
        // Clicks are throttled to one per 200 ms, and each is tracked as point 36772 with turn_on
        // or turn_off, read from the switch's checked state at that moment.
        presenter.getMelroRaSwitch().throttleClicks(200L).autoTrack(TrackAction.CLICK, 36772) {
            val action = if (presenter.getMelroRaSwitch().isChecked) "turn_on" else "turn_off"
            TrackBuilder().apply {
                withAction(SwitchActionTrack(action))
                withPage(SwitchClickPageTrack)
                withEvent(SwitchClickEventTrack)
            }
        }
                .bindLifecycle(this, {
                    // renderSettings treats author 1 as checked, so checked maps to 1 and
                    // unchecked to 0.
                    val switch = if (presenter.getMelroRaSwitch().isChecked) 1 else 0
                    // settings is replaced only after the update succeeds, so it always holds the
                    // last value the server accepted.
                    val newSetting: MelroRaNotificationSettingData = settings.copy()
                    newSetting.author = switch
                    repository
                    (if (ApiConfig.useNewService()) ServiceProvider.getNewService(MsgServices::class.java) else ServiceProvider.getService(MsgServices::class.java)).updateMelroRaNotificationSettings(newSetting).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(this)).subscribe({
                        settings = newSetting
                    }, {
                        // Re-rendering the stored settings moves the switch back to the last saved
                        // author value.
                        presenter.renderSettings(settings)
                    })

                })

        // When linker is null, no page view or page end tracking is set up.
        linker?.view?.apply {
            // time at which the page became visible, used for the stay duration
            var startTime = 0L
            // Point 36770 fires when the view becomes visible and records the start time.
            TrackingHelper.onViewVisibleTrack(this, activity, 36770) {
                startTime = System.currentTimeMillis()
                TrackBuilder().apply {
                    withPage(PageViewPageTrack)
                    withEvent(PageViewEventTrack)
                }
            }
            TrackingHelper.onViewHideTrack(this, activity, 36771) {
                // Example: visible at 10000 ms and hidden at 13500 ms gives 3500, sent with page
                // end point 36771.
                val duration = System.currentTimeMillis() - startTime
                TrackBuilder().apply {
                    withPage(PageEndPageTrack(duration))
                    withEvent(PageEndEventTrack)
                }
            }
        }
    }
}
