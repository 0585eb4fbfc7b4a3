/*
 * Shows a note's comments in a bottom sheet. The dialog is itself the builder's dependency and
 * hands out the comment arguments, tracker, feedback bean, action stream and context wrapper, all
 * built from the note. The router the builder returns attaches on show and detaches on dismiss.
 */
package app.notedetail

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import app.comment.event.CommentEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.xingin.entities.notedetail.NoteFeed
import comment.config.CommentConfig
import comment.data.CommentDataSource
import commenttrack.CommentTracker2
import feedback.FeedbackBean
import fq4.h_2
import notedata.NoteFeedSource
import wrapper.ContextWrapper

/**
 * The comment sheet of a note, as the note-detail page opens it: the comment list of note opened
 * from source, with anchor (a comment to show first, highlighted) when given. The sheet's unit
 * attaches while it shows.
 */
class NoteDetailCommentListDialog @JvmOverloads constructor(
    private val contextWrapper: ContextWrapper,
    private val note: NoteFeed,
    private val source: String,
    private val anchor: CommentConfig? = null
) : BottomSheetDialog(contextWrapper.activity), NoteDetailCommentListBuilder.NoteDetailCommentListDependency {

    /**
     * Built once at construction from the note. With no anchor, or an anchor that has no comment,
     * the anchor comment id is empty.
     */
    private val arguments = CommentDataSource(note.id, note.user.userid, note.type, source, note.position,
        anchorCommentId = anchor?.comment?.id ?: "", trackId = note.trackId)
    /**
     * Each dialog has one action stream, and every part that asks through
     * provideCommentActionSubject shares it.
     */
    private val actions = fq4.d<CommentEvent>()
    private val tracker = CommentTracker2(arguments)
    /**
     * Every call to provideNoteRepository returns this same bean, filled with the note's id, its
     * type and the opening source.
     */
    private val feedback = FeedbackBean().also { it.noteId = note.id; it.noteType = note.type; it.source = source }
    private lateinit var linker: NoteDetailCommentListRouter

    override fun provideNoteRepository(): FeedbackBean = feedback

    override fun provideNoteFeedGetter(): NoteFeedSource = object : NoteFeedSource {
        override fun getNoteFeed(): NoteFeed = note
    }

    override fun provideCommentActionSubject(): h_2<CommentEvent> = actions

    @Suppress("UNCHECKED_CAST")
    override fun provideImageProvider(): () -> CommentConfig = { anchor } as () -> CommentConfig

    override fun provideCommentListArguments(): CommentDataSource = arguments

    override fun provideCommentLinker(): CommentTracker2 = tracker

    override fun provideContextWrapper(): ContextWrapper = contextWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = FrameLayout(context)
        linker = NoteDetailCommentListBuilder(this).build(parent, this)
        setContentView(linker.view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The unit attaches each time the sheet shows and detaches on each dismiss, so a sheet
        // shown again attaches again.
        setOnShowListener { linker.dispatchAttach(null) }
        setOnDismissListener { linker.dispatchDetach() }
    }
}
