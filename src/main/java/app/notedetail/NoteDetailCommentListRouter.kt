/*
 * Owns the reply-list child and keeps its view and router in step with this router's lifecycle.
 * The child is built lazily on first attach. setAttached adds or removes both the child view and
 * the child router. The init block gives the presenter its dialog before the controller needs it.
 */
package app.notedetail

import comment.replylist.CommentReplyListLinker
import comment.replylist.ReplyListBuilder
import com.xingin.matrix.comment.R
import com.xingin.matrix.notedetail.dialog.NoteDetailCommentListDialogView
import framework.BaseComponent2

class NoteDetailCommentListRouter(
    view: NoteDetailCommentListDialogView,
    controller: NoteDetailCommentListController,
    component: NoteDetailCommentListBuilder.NoteDetailCommentListComponent
) : BaseComponent2<NoteDetailCommentListDialogView, NoteDetailCommentListController, NoteDetailCommentListRouter, NoteDetailCommentListBuilder.NoteDetailCommentListComponent>(view, controller, component) {

    /**
     * Built on first access, which setAttached(true) triggers. It uses the controller's dialog,
     * this view, the note's position and the close drawable.
     */
    private val richContentLazy = lazy {
        ReplyListBuilder(component).buildPresenter(
            controller.dialog,
            view,
            component.provideNoteInfo().notePosition,
            R.drawable.close_b
        )
    }

    /**
     * Lets setAttached ignore repeated calls with the same value.
     */
    private var isAttached: Boolean = false

    private val richContentLinker: CommentReplyListLinker by richContentLazy

    init {
        // Must run before the controller's onAttach, which calls presenter.setBottomSheetCallback
        // and reads presenter.dialog.
        controller.presenter.dialog = controller.dialog
    }

    override fun onAttach() {
        super.onAttach()
        setAttached(true)
    }

    override fun onDetach() {
        // The child is detached before this router's own detach, the reverse of onAttach's order.
        setAttached(false)
        super.onDetach()
    }

    fun setAttached(attached: Boolean) {
        if (isAttached == attached) {
            return
        }

        if (attached) {
            // Checks for the view first, because Android's addView throws IllegalStateException
            // for a child that already has a parent.
            if (view.indexOfChild(richContentLinker.view) == -1) {
                view.addView(richContentLinker.view)
            }
            attachChild(richContentLinker)
        } else {
            // Detaching is reached only after an attach, so the lazy child already exists and is
            // not built here.
            if (view.indexOfChild(richContentLinker.view) != -1) {
                view.removeView(richContentLinker.view)
            }
            detachChild(richContentLinker)
        }

        isAttached = attached
    }
}
