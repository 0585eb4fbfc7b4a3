package feedback

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.entities.NoteItemBean
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.feedback.R
import feedback.dialog.FeedbackLinker
import feedback.dialog.NoteDetailFeedbackBuilder
import feedback.model.FeedbackBean
import feedback.model.FeedbackItem
import feedback.model.FeedbackState
import feedback.model.ImageInfo
import feedback.type.FeedbackType
import sharesdk.ShareSdk
import widgets.AsyncWidgetsEntity

/** What a page's items ask of the feedback panel. */
open class FeedbackPanelAction

/**
 * Open the feedback panel on note (the page's current note when null), at its image imageIndex;
 * trigger says how it was asked for.
 */
class FeedbackPanelPop @JvmOverloads constructor(
    val trigger: PopTrigger?,
    val note: NoteFeed? = null,
    val imageIndex: Int = 0
) : FeedbackPanelAction()

enum class PopTrigger { LONG_PRESS, MORE }

/** Opens the feedback panel over a page, on the notes of its items. */
class FeedbackBuilder(private val activity: FragmentActivity, private val source: String, private val sourceNoteId: String) {

    /** What a page gives its items to reach the panel. */
    interface FeedbackDependency {
        /** The page's feedback-panel subject: a FeedbackPanelPop on it opens the panel. */
        fun feedbackPanelActions(): fq4.d<FeedbackPanelAction>

        /** What the panel asks of the page's items (download, report, playback speed ... events). */
        fun feedbackPanelEvents(): fq4.d<Any>
    }

    /**
     * Shows the panel on note as pop asks, with what the note's widgets offer (a note with a
     * co-produce entry can be co-produced); the panel tells events what it asks of the page.
     */
    fun open(pop: FeedbackPanelPop, note: NoteFeed, events: fq4.d<Any>, widgets: AsyncWidgetsEntity): FeedbackLinker {
        val bean = feedbackBean(note, pop).apply { enabledCoProduce = widgets.genericInfo?.coProduce != null }
        val dialog = XhsBottomSheetDialog(activity)
        val linker = NoteDetailFeedbackBuilder(Parent(bean, events)).build(FrameLayout(activity), activity, dialog)
        dialog.setContentView(linker.view)
        linker.dispatchAttach(null)
        val controller = linker.controller
        val shares = listOf(FeedbackState(FeedbackType.WECHAT)) +
            ShareSdk.recentContacts.map { FeedbackState(FeedbackType.FRIENDS, it) } + FeedbackState(FeedbackType.MORE)
        controller.presenter.showShareList(controller.shareAdapter, shares, controller.shareItemClickSubject)
        dialog.setOnDismissListener { linker.dispatchDetach() }
        dialog.show()
        return linker
    }

    private fun feedbackBean(note: NoteFeed, pop: FeedbackPanelPop): FeedbackBean = FeedbackBean().apply {
        val image = note.imageList.getOrNull(pop.imageIndex)
        val isVideo = note.type == "video"
        currentPage = if (isVideo) "video_feed" else "note_detail"
        tabName = if (pop.trigger == PopTrigger.MORE) "\u5206\u4eab" else "\u957f\u6309"
        user = note.user
        noteId = note.id
        this.sourceNoteId = this@FeedbackBuilder.sourceNoteId
        source = this@FeedbackBuilder.source
        position = note.position
        trackId = note.trackId
        noteFeedTypeStr = note.type
        this.note = NoteItemBean().apply {
            id = note.id
            type = note.type
            title = note.title
            imagesList = note.imageList
        }
        imageInfo = image?.let { ImageInfo(it.id, it.realUrl) }
        isImageSearchable = image != null && !isVideo
        isDownload = image != null && !isVideo
        val nickname = note.user.nickname
        feedbackList = listOf(
            FeedbackItem(FeedbackType.DISLIKE, activity.getString(R.string.matrix_feedback_not_interested)),
            FeedbackItem(FeedbackType.DISLIKE_AUTHOR, activity.getString(R.string.matrix_feedback_not_interested_author), nickname)
                .apply { isFollowed = note.user.followed }
        )
    }

    private class Parent(private val bean: FeedbackBean, private val events: fq4.d<Any>) :
        NoteDetailFeedbackBuilder.FeedbackDependency {
        override fun noteInfo() = bean
        override fun feedbackEvents() = events
        override fun dislikeEvents() = fq4.d<Unit>()
        override fun reportEvents() = fq4.d<Unit>()
        override fun shouldShowFeedback() = false
    }
}
