/*
 * Builds a note item's comment input unit. The component injects the page context, the note's
 * action stream and the comment-lead subject into the controller. The controller keeps the input
 * text in step with the latest lead and note. A NoteFeedHolderEvent resets the text to the hint. A
 * tap checks login, then routes to the add-comment page with the current note and lead.
 */
package commentinput

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.matrix.detail.feed.R
import login.LoginHelper
import noteaction.NoteFeedHolderEvent
import notedetail.NoteDetailItemController
import rxext.subscribeWithScope
import subjects.ObservableSubject
import tracker.clicks
import wrapper.ContextWrapper

/** Builds the unit of a note item's comment input, on the input the item's layout holds. */
class CommentInputBuilder(dependency: CommentInputDependency) :
    BaseBuilder2<CommentInputView, CommentInputLinker, CommentInputBuilder.CommentInputDependency>(dependency) {

    /** The item's page, the note's action stream and the note's comment lead. */
    interface CommentInputDependency {
        fun provideContextWrapper(): ContextWrapper
        fun getActionObservable(): fq4.e<Any>
        fun getCommentLeadInfoSubject(): ObservableSubject<BulletCommentLead>
    }

    /**
     * The parent group is not used. The view is the input already in the item's layout, and each
     * build makes a fresh controller.
     */
    fun buildPresenter(parentViewGroup: ViewGroup, view: CommentInputView): CommentInputLinker =
        CommentInputLinker(view, CommentInputController(), CommentInputComponent(view, dependency))
}

class CommentInputComponent(private val view: CommentInputView, private val dependency: CommentInputBuilder.CommentInputDependency) :
    BaseComponent<CommentInputController> {
    /**
     * Must run before onAttach, which reads commentLeads; otherwise that lateinit read throws.
     */
    override fun inject(controller: CommentInputController) {
        controller.presenter = BasePresenter(view)
        controller.contextWrapper = dependency.provideContextWrapper()
        controller.actionObservable = dependency.getActionObservable()
        controller.commentLeads = dependency.getCommentLeadInfoSubject()
    }
}

/**
 * Shows the note's comment lead (the hint until one comes); a tap (signed in) opens the comment
 * input page on the note, with the lead.
 */
class CommentInputController : NoteDetailItemController<BasePresenter<CommentInputView>, CommentInputController, CommentInputLinker>() {
    lateinit var commentLeads: ObservableSubject<BulletCommentLead>
    /**
     * Set by each NoteFeedHolderEvent and null until the first one arrives; a tap does nothing
     * while it is null.
     */
    private var note: NoteFeed? = null
    /**
     * The latest lead for the current note. It is cleared when a new note is bound, so an earlier
     * note's long lead is not sent with the new note.
     */
    private var lead: BulletCommentLead? = null

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Shows the short lead text; the long text is kept to pass to the add-comment page.
        commentLeads.subscribeWithScope(this) {
            lead = it
            presenter.view.inputTextView.text = it.commentLeadShort
        }
        presenter.view.clicks().subscribeWithScope(this) { openCommentInput() }
    }

    /**
     * Only a NoteFeedHolderEvent matters here. It binds the new note and puts the text back to the
     * hint until the lead subject emits again.
     */
    override fun onActionReceived(action: Any) {
        if (action is NoteFeedHolderEvent) {
            note = action.noteFeedHolder.noteFeed
            lead = null
            presenter.view.inputTextView.setText(R.string.matrix_comment_input_hint)
        }
    }

    private fun openCommentInput() {
        val shown = note ?: return
        // The route is built inside the callback given to LoginHelper.checkLogin. It carries the
        // note's id, type and comment count, and the long lead, which is empty when there is none.
        LoginHelper.checkLogin(contextWrapper.context, 3, {
            Routers.build("xhsdiscover://add_comment")
                .withString("source_id", "note_detail")
                .withString("note_id", shown.id)
                .withString("note_type", shown.type)
                .withLong("note_comment_count", shown.commentsCount)
                .withString("comment_lead_long_info", lead?.commentLeadLong ?: "")
                .open(contextWrapper.context)
        })
    }
}

/** The comment input's unit. */
class CommentInputLinker(view: CommentInputView, controller: CommentInputController, component: CommentInputComponent) :
    BaseComponent2<CommentInputView, CommentInputController, CommentInputLinker, CommentInputComponent>(view, controller, component)

/** A note item's comment input, in its bottom row: the hint or the note's comment lead. */
class CommentInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Single-line, 14sp text in the description color; it shows the hint before any note or lead
     * arrives.
     */
    val inputTextView = TextView(context).apply {
        setText(R.string.matrix_comment_input_hint)
        setTextColor(context.getColor(R.color.reds_Description))
        textSize = 14f
        isSingleLine = true
    }

    init {
        // Fills the frame's width and is centered vertically.
        addView(inputTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
    }

    /** The video feed draws the input on the pill its engage bar's input has. */
    fun applyVideoFeedStyle() {
        // Only the background changes; the text and layout stay as the constructor set them.
        setBackgroundResource(R.drawable.matrix_bg_fill1_semi_circle)
    }
}
