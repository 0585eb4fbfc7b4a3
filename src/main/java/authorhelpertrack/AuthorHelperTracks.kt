/*
 * Each object or class is a function that fills one tracker builder for the author-helper setting
 * page. A page part sets the page instance, plus the stay time for page end. An event part sets
 * the action (pageview, page end or the switch's new state) or, for a switch click, only the
 * target type.
 */
package authorhelpertrack

import tracker.TrackerModel
import tracker.TrackerModel.NormalizedAction
import tracker.TrackerModel.PageInstance

// Event parts of the author-helper notification setting page.

object PageViewPageTrack : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(PageInstance.author_helper_setting_page)
    }
}

object PageViewEventTrack : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(NormalizedAction.pageview)
    }
}

/** The page end, with how long the page stayed (milliseconds). */
class PageEndPageTrack(private val duration: Long) : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(PageInstance.author_helper_setting_page)
        // The Long is narrowed with toInt(), which keeps any value up to Int.MAX_VALUE unchanged,
        // so 90_000L ms is sent as 90000.
        page.setDuration(duration.toInt())
    }
}

object PageEndEventTrack : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        event.setAction(NormalizedAction.page_end)
    }
}

/** The switch's new state, "turn_on" or "turn_off", as the event's action. */
class SwitchActionTrack(private val action: String) : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        // valueOf looks up the constant whose name equals action exactly, and a string that
        // matches none throws IllegalArgumentException.
        event.setAction(NormalizedAction.valueOf(action))
    }
}

object SwitchClickPageTrack : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(page: TrackerModel.Page.Builder) {
        page.setPageInstance(PageInstance.author_helper_setting_page)
    }
}

object SwitchClickEventTrack : (TrackerModel.Event.Builder) -> Unit {
    override fun invoke(event: TrackerModel.Event.Builder) {
        // Only the target type is set here; the action is left unset by this part.
        event.setTargetType(TrackerModel.TargetType.notification_switch)
    }
}
