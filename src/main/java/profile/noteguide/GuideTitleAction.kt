/*
 * Index-builder action that sets the given title and position "0", then the guide bean's id and
 * source, with a null source becoming "".
 */
package profile.noteguide

import trackermodel.TrackerModel

class GuideTitleAction(val title: String) : (TrackerModel.Index.Builder) -> Unit {
    override fun invoke(pick: TrackerModel.Index.Builder) {
        pick.setTitle(title)
        pick.setPosition(0L.toString())
        // guideBean is read when the action runs, not when it is built.
        pick.setObjectId(NoteGuideTracker.guideBean?.id)
        pick.setSource(NoteGuideTracker.guideBean?.source ?: "")
    }
}
