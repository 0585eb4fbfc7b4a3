package loginpage

import tracker.ClickTrackData

/** One page of the login screen (phone and code, password ...), named as its tracks name it. */
interface LoginPage {
    fun getPageName(): String

    /** The help asked for on this page. */
    fun onHelpClick()

    /** The track of a help click on this page. */
    fun getClickHelpTrackDataInfo(): ClickTrackData
}
