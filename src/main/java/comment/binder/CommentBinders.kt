package comment.binder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.R
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker
import com.xingin.matrix.v2.notedetail.action.CommentEntranceEvent
import com.xingin.matrix.v2.notedetail.itembinder.TextRowBinder
import com.xingin.notebase.entities.notedetail.SubCommentLoadMoreClick
import listitem.EmptyItem
import listitem.SubCommentLoadMoreItem

/**
 * The row under a top-level comment whose replies are not all shown. A tap asks for them: inline,
 * or, with jumpNewFrame, in a page of their own.
 */
class CommentItemBinder @JvmOverloads constructor(
    val position: Int? = null,
    val jumpNewFrame: Boolean = false,
    val noteType: String = "",
    val sourcePage: String = ""
) : TextRowBinder<SubCommentLoadMoreItem>() {
    val loadMoreClicks = fq4.d<SubCommentLoadMoreClick>()

    override fun textOf(view: View, item: SubCommentLoadMoreItem): CharSequence =
        view.resources.getString(R.string.matrix_comment_sub_load_more, item.remaining)

    override fun onClick(holder: KotlinViewHolder, item: SubCommentLoadMoreItem) =
        loadMoreClicks.a(SubCommentLoadMoreClick(item.commentId, item.startId, holder.adapterPosition, jumpNewFrame))
}

/**
 * The row shown while a note has no comments. Others than the note's author are asked to post
 * the first one (actionClicks: an entrance to the comment input, from source); its link (that
 * line) goes to linkClicks.
 */
class UserBinder : TextRowBinder<EmptyItem>() {
    var healthyTracker: CommentConsumeHealthyTracker? = null
    var showDivider: Boolean = true
    var isNoteAuthor: Boolean = false
    var source: String = ""
        private set
    val actionClicks = fq4.d<CommentEntranceEvent>()
    val linkClicks = fq4.d<String>()

    fun setSource(source: String?) {
        this.source = source ?: ""
    }

    override fun textOf(view: View, item: EmptyItem): CharSequence {
        val res = view.resources
        val empty = res.getString(R.string.matrix_comment_empty)
        if (isNoteAuthor) return empty
        val link = res.getString(R.string.matrix_comment_empty_action)
        // The second line is the row's link: a tap on it goes to linkClicks instead of the row's tap.
        return SpannableStringBuilder(empty).append("\n").append(link, object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()
                linkClicks.a(link)
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: EmptyItem) {
        (holder.itemView as TextView).movementMethod = LinkMovementMethod.getInstance()
        super.onBindViewHolder(holder, item)
    }

    override fun onClick(holder: KotlinViewHolder, item: EmptyItem) {
        if (!isNoteAuthor) actionClicks.a(CommentEntranceEvent(source))
    }
}
