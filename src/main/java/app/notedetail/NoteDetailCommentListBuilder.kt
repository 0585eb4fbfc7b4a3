/*
 * Assembles the comment-list sheet that is shown in a dialog. inflateView makes the view, and
 * build then creates a new controller. build returns a router that shares that view and controller
 * with a CommentListComponentImpl. That component is built from a linker holding the dialog and
 * from the host's dependency. The dependency interface lists what the host must supply, and the
 * component interface joins this controller's needs with those of the reply-list and share-comment
 * builders.
 */
package app.notedetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.comment.event.CommentEvent
import comment.replylist.ReplyListBuilder
import com.xingin.matrix.notedetail.dialog.NoteDetailCommentListDialogView
import commentconfig.CommentConfig
import commentlist.CommentDataSource
import contextwrapper.ContextWrapper
import feedback.FeedbackBean
import fq4.h_2
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import caldalix.CommentDetailRepository
import sharecomment.ShareCommentBuilder
import tracker.CommentTracker2

class NoteDetailCommentListBuilder(dependency: NoteDetailCommentListDependency) : BaseBuilder2<NoteDetailCommentListDialogView, NoteDetailCommentListRouter, NoteDetailCommentListBuilder.NoteDetailCommentListDependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): NoteDetailCommentListDialogView {
        // Uses only the inflater's context; parentViewGroup is ignored, and no attribute set or
        // default style is passed.
        return NoteDetailCommentListDialogView(inflater.context, null, 0)
    }

    /** The sheet's unit, shown in dialog. */
    fun build(parentViewGroup: ViewGroup, dialog: AppCompatDialog): NoteDetailCommentListRouter {
        val view = createView(parentViewGroup)
        val controller = NoteDetailCommentListController()
        // The dialog reaches the component only through the linker's dialog field, so the
        // component sees the same view, controller and dialog the router gets.
        return NoteDetailCommentListRouter(view, controller, CommentListComponentImpl(NoteDetailCommentListLinker(view, controller, dialog), dependency))
    }

    /**
     * The host supplies these objects; build passes the dependency given to the builder unchanged
     * into CommentListComponentImpl.
     */
    interface NoteDetailCommentListDependency {
        fun provideNoteRepository(): FeedbackBean

        fun provideNoteFeedGetter(): CommentDetailRepository

        fun provideCommentActionSubject(): h_2<CommentEvent>

        /**
         * Returns a function rather than a CommentConfig, so each caller obtains the config when
         * it invokes it.
         */
        fun provideImageProvider(): () -> CommentConfig

        fun provideCommentListArguments(): CommentDataSource

        fun provideCommentLinker(): CommentTracker2

        fun provideContextWrapper(): ContextWrapper
    }

    class NoteDetailCommentListLinker(
        view: NoteDetailCommentListDialogView,
        controller: NoteDetailCommentListController,
        @JvmField val dialog: AppCompatDialog
    ) : BaseRouter<NoteDetailCommentListDialogView, NoteDetailCommentListController>(view, controller)

    /**
     * Comment component.
     *
     */
    interface NoteDetailCommentListComponent : BaseComponent<NoteDetailCommentListController>, ReplyListBuilder.Dependency, ShareCommentBuilder.ComponentDependencies
}
