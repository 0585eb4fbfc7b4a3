/*
 * Page-builder action setting the page type to the profile page, the same setting
 * NoteGuideTracker's private page configs apply.
 */
package profile.noteguide

import trackermodel.TrackerModel

object ProfilePageOpenConfig : (TrackerModel.Page.Builder) -> Unit {
    override fun invoke(config: TrackerModel.Page.Builder) {
        config.setPageType(TrackerModel.PageType.profile_page)
    }
}
