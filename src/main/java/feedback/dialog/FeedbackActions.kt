package feedback.dialog

import android.view.View
import android.widget.TextView
import app.feedback.HideTypeTarget
import app.feedback.MoreTabEventAction
import app.feedback.NoteNotInterestedEventAction
import app.feedback.NoteWechatShareEventAction
import android.xingin.com.spi.matrix.IReportProxy
import com.xingin.matrix.feedback.R
import events.VideoSpeedEvent
import feedback.model.FeedbackBean
import feedback.model.FeedbackItem
import feedback.model.FeedbackState
import feedback.type.FeedbackType
import share.ShareItem
import sharesdk.ShareSdk
import tracker.TrackBuilder
import tracker.TrackerModel

// The panel's click handlers under the names its controller gives them.
fun ReportClickAction(controller: FeedbackPanelController): (Unit) -> Unit = { ReportPageAction(controller)() }
fun ImageSearchClickAction(controller: FeedbackPanelController): (Unit) -> Unit = { ImageSearchAction(controller)() }
fun DownloadClickAction(controller: FeedbackPanelController): (Unit) -> Unit = { DownloadAction(controller)() }
fun CancelClickAction(controller: FeedbackPanelController): (Unit) -> Unit = { DismissAction(controller)() }
typealias ImageSearchTrackDataProvider = ImageSearchLaunchMapper
typealias DownloadTrackDataProvider = ItemStateMapper
typealias FunctionalEntryBinder = FeedbackItemsBinder

/** Shows a row's subtitle. */
class SubTitleBinder(private val item: FeedbackItem) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.text = item.subTitle
    }
}

/** Puts the image-search icon on its entry. */
class ImageSearchButtonBinder(private val item: FeedbackBean, private val presenter: FeedbackPresenter) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.setCompoundDrawables(presenter.buildIconDrawable(FeedbackType.IMAGE_SEARCH), null, null, null)
    }
}

/** The click track of a dislike row: an attempt at not-interested, with the row's type as its reason. */
class FeedbackTypeTrackDataProvider(private val type: FeedbackType) : (Any) -> TrackBuilder {
    override fun invoke(click: Any): TrackBuilder = TrackBuilder().apply {
        withHideTarget(HideTypeTarget(type.name))
        withEvent(NoteNotInterestedEventAction)
    }
}

/** The click track of the report entry: the page and tab it was opened from, and the note. */
class ReportTrackDataProvider(
    private val reportProxy: IReportProxy,
    private val bean: FeedbackBean,
    private val isVideoFeed: Boolean,
    private val tabName: String
) : (Any) -> TrackBuilder {
    override fun invoke(click: Any): TrackBuilder = TrackBuilder().apply {
        withPage { setPageInstance(if (isVideoFeed) TrackerModel.PageInstance.video_feed else TrackerModel.PageInstance.note_detail_r10) }
        withIndex { setChannelTabName(tabName) }
        withNoteTarget { setNoteId(bean.noteId) }
        withEvent { setTargetType(TrackerModel.TargetType.note); setAction(TrackerModel.NormalizedAction.click) }
    }
}

/** The click track of the co-produce entry. */
class CoProduceClickListener(private val item: FeedbackBean) : (Any) -> TrackBuilder {
    override fun invoke(click: Any): TrackBuilder = TrackBuilder().apply {
        withNnsTarget { setType("together_post_halfspace") }
        withNoteTarget { setNoteId(item.noteId) }
        withPage { setPageInstance(TrackerModel.PageInstance.note_detail_r10) }
        withEvent { setAction(TrackerModel.NormalizedAction.click) }
    }
}

/** Applies a picked playback speed: the note's panel keeps it and the host plays at it. */
class PlaybackSpeedHandler(private val controller: FeedbackPanelController) : (Float) -> Unit {
    override fun invoke(speed: Float) {
        controller.feedbackBean.videoSpeed = speed
        controller.feedbackActions.a(VideoSpeedEvent(controller.feedbackBean.noteId, speed))
    }
}

/** With no friend shared to yet, the share list stays in view to pick one. */
class ShareEmptyAction(private val controller: FeedbackPanelController) : () -> Unit {
    override fun invoke() {
        controller.presenter.view.findViewById<View>(R.id.shareRv).visibility = View.VISIBLE
    }
}

/**
 * A click on a share entry: tracked with its channel and target, shared through the channel, and
 * the panel updated for it.
 */
class ShareItemClickAction(private val controller: FeedbackPanelController) : (Pair<FeedbackState, Int>) -> Unit {
    override fun invoke(click: Pair<FeedbackState, Int>) {
        val (state, position) = click
        val helper = controller.panelTrackHelper
        val noteId = controller.feedbackBean.noteId
        when (state.type) {
            FeedbackType.FRIENDS -> state.shareTargetBean?.let { target ->
                helper.buildShareItemTrack(state, position).track()
                ShareSdk.share(ShareSdk.FRIENDS, noteId, target.userId)
                val shared = controller.shareItemSelectedList as MutableList<ShareItem>
                if (shared.none { it.target.userId == target.userId }) shared.add(ShareItem(target))
            }
            FeedbackType.WECHAT -> {
                helper.buildBaseTrack().withEvent(NoteWechatShareEventAction(helper)).track()
                ShareSdk.share(ShareSdk.WECHAT, noteId)
            }
            FeedbackType.MORE -> {
                helper.buildBaseTrack().withEvent(MoreTabEventAction(helper)).track()
                ShareSdk.share(ShareSdk.MORE, noteId)
            }
            FeedbackType.CREATE_GROUP_SHARE -> helper.buildFallbackTrack().track()
            else -> Unit
        }
        FeedbackTypeHandler(state, controller)()
    }
}
