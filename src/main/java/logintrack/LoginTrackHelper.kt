package logintrack

import tracker.TrackerBuilder
import tracker.TrackerModel.ErrorTarget
import tracker.TrackerModel.NormalizedAction
import tracker.TrackerModel.PageType
import tracker.TrackerModel.TargetType

/** The login pages' tracker events; a page is named as the login page names it ("PhoneLogonPage"...). */
object LoginTrackHelper {
    /** A click on the page's button named label ("QQ_Click", ...); extra goes with it when given. */
    @JvmStatic
    fun buildClickTrack(page: String, label: String, extra: String?): TrackerBuilder =
        TrackerBuilder()
            .withPage { setPageName(page) }
            .withIndex { setLabel(label) }
            .withEvent { setAction(NormalizedAction.click); if (extra != null) setExtraInfo(extra) }

    @JvmStatic
    fun buttonClick(page: String, label: String, extra: String?): TrackerBuilder = buildClickTrack(page, label, extra)

    @JvmStatic
    fun closeClick(page: String): TrackerBuilder = buildClickTrack(page, "Close_Click", null)

    /** Sends an error of a login step: the page, what failed, the server's code and message. */
    @JvmStatic
    fun track(
        splash_page: PageType,
        splash_code: ErrorTarget,
        target_type: TargetType,
        status_code: String,
        match_content: String?,
        response_message: String?,
    ) {
        TrackerBuilder()
            .withPage { setPageInstance(splash_page) }
            .withIndex { setLabel(splash_code.name); setContent(match_content) }
            .withEvent { setTargetType(target_type); setExtraInfo("$status_code ${response_message ?: ""}".trim()) }
            .track()
    }
}
