package impression

import com.xingin.matrix.comment.model.entities.CommentInfo
import commenthelper.CommentTrackUtils
import trackdata.TrackDataHelper
import tracker.TrackerBuilder
import tracker.TrackerModel.NormalizedAction

/** The impressions of a note's comment component in the video comment panel. */
object CommentComponentTracker {
    /** The component's impression, from the page source; null when the note has none. */
    @JvmStatic
    fun buildImpression(info: CommentInfo, inPanel: Boolean, onComponent: Boolean, helper: TrackDataHelper): TrackerBuilder? =
        CommentTrackUtils.componentTracker(info)?.withPage { setSource(helper.source) }

    /** The impression of a component of its own kind (interstitial comments, type 4 or 6). */
    @JvmStatic
    fun trackSpecialComponent(info: CommentInfo) =
        CommentTrackUtils.componentTracker(info)?.withIndex { setObjectLabel("special") }?.track()
}

/** The questionnaire card among a note's comments: shown once per panel. */
object QuestionnaireTracker {
    private var shown = false

    @JvmStatic
    fun reset() {
        shown = false
    }

    @JvmStatic
    fun trackShow(helper: TrackDataHelper, notePosition: Int) {
        if (shown) return
        shown = true
        TrackerBuilder().withPage { setSource(helper.source) }.withIndex { setObjectPosition(notePosition) }
            .withEvent { setAction(NormalizedAction.impression) }.track()
    }
}
