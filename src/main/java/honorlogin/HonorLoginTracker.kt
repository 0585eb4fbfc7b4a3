package honorlogin

import logintrack.LoginTrackHelper

object HonorLoginTracker {
    /** Tracks a click on the Honor login button of the page. */
    @JvmStatic
    fun trackLoginClick(page: String) = LoginTrackHelper.buttonClick(page, "Honor_Click", null).track()
}
