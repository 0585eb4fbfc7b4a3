/*
 * Builds the reply list page of a comment dialog. buildPresenter sets up a
 * CommentConsumeHealthyTracker from the note info, inflates the page view and creates the
 * controller. It then builds a DaggerCommentComponent from a ReplyListScope and the parent
 * dependency, and returns a CommentReplyListLinker that holds all three. It also hooks page
 * tracking: a page view under id 1171 and a page end under id 1175. In addition, the component's
 * page tracker gets onPageEnd when the root view leaves the window.
 */
package comment.replylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.comment.event.CommentEvent
import app.comment.event.CommentListBuilder
import com.xingin.matrix.comment.R
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageView
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker
import commenttrack.ReplyPageTracker
import contextwrap.ContextWrapper
import fq4.h_2
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import noteinfo.CommentDataSource
import pagetrack.TrackingHelper
import replyinput.ReplyInputBuilder
import replyitem.ReplyItemBuilder
import repository.CommentDetailRepository
import skin.ColorResolver
import userinfo.CommentConfig

class ReplyListBuilder(d: Dependency) :
    BaseBuilder2<CommentReplyListPageView, CommentReplyListLinker, ReplyListBuilder.Dependency>(d) {

    /**
     * Everything the parent must supply to build this page.
     */
    interface Dependency {

        fun provideContextWrapper(): ContextWrapper

        fun provideService(): CommentDetailRepository

        fun provideEventSubject(): h_2<CommentEvent>

        fun provideUserSupplier(): () -> CommentConfig

        fun provideNoteInfo(): CommentDataSource

        fun provideReplyStore(): ReplyPageTracker
    }

    /**
     * Passes the view and controller to BaseRouter and exposes the per-page values as fields.
     * position is nullable here, though buildPresenter always passes a value.
     */
    class ReplyListScope(view: CommentReplyListPageView,
                         controller: CommentReplyListPageController,
                         @JvmField val position: Int?,
                         @JvmField val pageSize: Int,
                         @JvmField val noteType: String,
                         @JvmField val sourcePage: String,
                         @JvmField val tracker: CommentConsumeHealthyTracker,
                         @JvmField val dialog: AppCompatDialog
    ) :
        BaseRouter<CommentReplyListPageView, CommentReplyListPageController>(view, controller)

    /**
     * The component also implements the reply item, reply input and comment list builders'
     * Dependency interfaces, so it can be handed to each of them.
     */
    interface ReplyListComponent : BaseComponent<CommentReplyListPageController>,
        ReplyItemBuilder.Dependency, ReplyInputBuilder.Dependency, CommentListBuilder.Dependency {
    }

    fun buildPresenter(dialog: AppCompatDialog, parent: ViewGroup, position: Int, pageSize: Int): CommentReplyListLinker {

        val consumeHealthyTracker = CommentConsumeHealthyTracker()
        val noteInfo = dependency.provideNoteInfo()
        consumeHealthyTracker.setTrackId(noteInfo.getTrackId())
        consumeHealthyTracker.setEnterTime(noteInfo.getEnterTime())
        consumeHealthyTracker.markStart()
        consumeHealthyTracker.setSource(noteInfo.source)
        // Only the exact note type "video" counts as a video note.
        consumeHealthyTracker.setVideoNote(noteInfo.noteType == "video")

        val trackExtra = noteInfo.getTrackExtra()
        // The first request is marked, with the second flag true when a track extra is present.
        consumeHealthyTracker.markFirstRequest(true, !trackExtra.isNullOrBlank())
        // The two anchor states are always opposites. For example, with anchor "c1" and no track
        // extra, openOriginal is true and openExpand is false. With no anchor, or with any track
        // extra, openOriginal is false and openExpand is true.
        val openOriginal =
            noteInfo.anchorCommentId.isNotBlank() && noteInfo.getTrackExtra().isNullOrBlank()
        val openExpand = noteInfo.anchorCommentId.isBlank() || !noteInfo.getTrackExtra().isNullOrBlank()
        consumeHealthyTracker.setAnchorState(openOriginal, openExpand)
        val rootV = createView(parent)
        val controller = CommentReplyListPageController()
        // The scope gives the graph the view, the controller, the position and page size, the note
        // type and source, the tracker and the dialog.
        val component = DaggerCommentComponent(
                ReplyListScope(
                    rootV,
                    controller,
                    position,
                    pageSize,
                    dependency.provideNoteInfo().noteType,
                    dependency.provideNoteInfo().source,
                    consumeHealthyTracker,
                    dialog),
                dependency)

        // The bottom-sheet background is resolved through ColorResolver rather than read straight
        // from resources.
        rootV.background = ColorResolver.getDrawable(R.drawable.matrix_bg_bottom_sheet_new_token)
        val linker = CommentReplyListLinker(rootV, controller, component)

        val pageView = linker.view.rootView
        val pageController = linker.controller.getDialog()
        (linker.component as ReplyListComponent).pageTracker().onPageView()
        // Page view tracking is bound to the root view and the controller's dialog, with
        // PageViewTrackData built from the linker.
        TrackingHelper.bindPageView(pageView, pageController, 1171, PageViewTrackData(linker))

        val closePageView = linker.view.rootView
        val closePageController = linker.controller.getDialog()
        rootV.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                // The listener removes itself on the first detach, so it calls onPageEnd only once
                // even if the view is attached again.
                v.removeOnAttachStateChangeListener(this)
                (linker.component as ReplyListComponent).pageTracker().onPageEnd()
            }
        })
        // This page end binding under id 1175 is separate from the detach listener above.
        TrackingHelper.bindPageEnd(
            closePageView, closePageController, 1175,
            PageEndTrackData(linker)
        )

        return linker
    }

    /**
     * The view is inflated without attaching it to the parent; the layout root must be a
     * CommentReplyListPageView or the cast throws.
     */
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup) =
        inflater.inflate(R.layout.matrix_comment_reply_list_layout, parent, false) as CommentReplyListPageView
}
