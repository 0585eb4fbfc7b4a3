/*
 * Supplies click-tracking data for the help control by casting the activity's current page entry
 * to LoginPage and asking it for its help-click data.
 */
package app.login

import clicktrack.ClickTrackData
import com.xingin.login.activity.AbstractLoginActivity
import loginpage.LoginPage

class ClickHelpTrackProvider(@JvmField val activity: AbstractLoginActivity): (Any?) -> ClickTrackData {
    override fun invoke(it: Any?): ClickTrackData {
        return ((activity.pages[activity.currentPage] as LoginPage).getClickHelpTrackDataInfo())
    }
}
