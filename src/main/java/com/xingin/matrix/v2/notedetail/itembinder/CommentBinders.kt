/*
 * Binds the rows of a comment list for a multitype adapter. A shared base draws one comment into
 * matrix_comment_item, and its two subclasses only pick that comment out of a top-level or reply
 * config. Every tappable part of a row feeds its own stream, and each event carries the adapter
 * position read when the tap happens, not when the row was bound. A second base draws a plain
 * one-line text row, and the load-more row builds on it.
 */
package com.xingin.matrix.v2.notedetail.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drakeet.multitype.ItemViewBinder
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.R
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker
import com.xingin.matrix.v2.notedetail.action.CommentClickEvent
import com.xingin.matrix.v2.notedetail.action.CommentImageClickEvent
import com.xingin.matrix.v2.notedetail.action.CommentLikeClickEvent
import com.xingin.matrix.v2.notedetail.action.CommentUserClickEvent
import com.xingin.matrix.v2.notedetail.action.GoToPostBtnClickEvent
import com.xingin.widgets.XYImageView
import comment.config.CommentConfig
import comment.config.SubCommentConfig
import commentmodel.CommentInfo
import listitem.LoadMoreItem

/**
 * Shows a comment in a row: author, text, its picture, pinned tag, reply and like buttons, and a
 * go-to-post button when it links to one. Taps on them come out of the click streams with the
 * row's position; a reply row is indented.
 */
abstract class CommentRowBinder<T : Any>(private val indent: Boolean) : ItemViewBinder<T, KotlinViewHolder>() {
    /** How rows show a comment, and what a tap on a row does (see CommentDataSource). */
    var displayMode: Int = 0
    var clickMode: Int = 0
    /**
     * The binder owns these streams, so a single subscription hears the taps of every row it has
     * bound.
     */
    val userClicks = fq4.d<CommentUserClickEvent>()
    val likeClicks = fq4.d<CommentLikeClickEvent>()
    val replyClicks = fq4.d<CommentClickEvent>()
    val commentClicks = fq4.d<CommentClickEvent>()
    val longClicks = fq4.d<CommentClickEvent>()
    val imageClicks = fq4.d<CommentImageClickEvent>()
    val goToPostClicks = fq4.d<GoToPostBtnClickEvent>()

    /**
     * Subclasses only pick the comment out of their item, and everything the row shows comes from
     * it.
     */
    abstract fun commentOf(item: T): CommentInfo

    /**
     * Without an override no row is highlighted, so reply rows never get the highlight color.
     */
    open fun isHighlighted(item: T): Boolean = false

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val view = inflater.inflate(R.layout.matrix_comment_item, parent, false)
        // Reply rows keep the layout's other padding and triple its left padding, so a left
        // padding of 16 px becomes 48 px.
        if (indent) view.setPadding(view.paddingLeft * 3, view.paddingTop, view.paddingRight, view.paddingBottom)
        return KotlinViewHolder(view)
    }

    override fun onBindViewHolder(holder: KotlinViewHolder, item: T) {
        val comment = commentOf(item)
        val view = holder.itemView
        val res = view.resources
        val user = comment.user
        // Rows are recycled, so the background is reset to transparent (0) whenever the item isn't
        // highlighted. Otherwise a previous item's highlight would stay on the row.
        view.setBackgroundColor(if (isHighlighted(item)) res.getColor(R.color.matrix_comment_highlight, null) else 0)
        view.find<View>(R.id.commentStickyTag).visibility = if (comment.sticky) View.VISIBLE else View.GONE
        view.find<TextView>(R.id.commentUser).text = user?.nickname
        view.find<TextView>(R.id.commentContent).text = comment.content
        view.find<TextView>(R.id.commentLike).text =
            res.getString(if (comment.liked) R.string.matrix_comment_liked_count else R.string.matrix_comment_like_count, comment.likeCount)
        // A missing id becomes an empty string, so events never carry a null comment id.
        val id = comment.id ?: ""
        // This is set only when the comment targets another comment. It becomes each event's
        // parentCommentId and the like event's isSubComment flag.
        val parentId = comment.targetComment?.id
        // Reply, content and long-press taps share this builder and differ only in isLongClick. A
        // missing user gives empty id and name.
        fun click(long: Boolean = false) =
            CommentClickEvent(id, parentId, holder.adapterPosition, user?.userid ?: "", user?.nickname ?: "", comment.content,
                isStickyTop = comment.sticky, isLongClick = long)
        view.find<View>(R.id.commentUser).setOnClickListener { userClicks.a(CommentUserClickEvent(user?.userid ?: "", user?.nickname ?: "", id)) }
        view.find<View>(R.id.commentLike).setOnClickListener {
            likeClicks.a(CommentLikeClickEvent(id, holder.adapterPosition, comment.liked, parentId != null))
        }
        view.find<View>(R.id.commentReply).setOnClickListener { replyClicks.a(click()) }
        view.find<View>(R.id.commentContent).setOnClickListener { commentClicks.a(click()) }
        // Returning true marks the long press as handled.
        view.setOnLongClickListener { longClicks.a(click(long = true)); true }
        // The picture is the first picture's url, else that picture's localUri, else the first
        // local path's localUri. For a comment with a remote first picture, the url wins.
        val picture = comment.pictures?.firstOrNull()?.let { it.url ?: it.localUri } ?: comment.localPicPathList?.firstOrNull()?.localUri
        view.find<XYImageView>(R.id.commentImage).apply {
            visibility = if (picture.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The image is loaded again only when the URI differs from the one already shown, so
            // rebinding the same comment doesn't reload it.
            if (!picture.isNullOrEmpty() && picture != imageUrl) setImageURI(picture)
            // The listener is set even while the image is hidden, and a missing picture is sent as
            // an empty string.
            setOnClickListener { imageClicks.a(CommentImageClickEvent(id, picture ?: "", holder.adapterPosition)) }
        }
        val postLink = comment.goToPostLink
        view.find<View>(R.id.commentGoToPost).apply {
            // The button is hidden for a null or empty link, and a tap sends an empty string when
            // the link is null.
            visibility = if (postLink.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { goToPostClicks.a(GoToPostBtnClickEvent(postLink ?: "")) }
        }
    }
}

/**
 * The row of a top-level comment. position and isNewFrame tell the page the list is on; the
 * tracker counts what the person read.
 */
class ParentCommentBinderV2 @JvmOverloads constructor(
    val position: Int? = null,
    val isNewFrame: Boolean = false,
    val noteType: String = "",
    val sourcePage: String = "",
    val tracker: CommentConsumeHealthyTracker? = null
) : CommentRowBinder<CommentConfig>(false) {
    /**
     * The top-level row shows the config's comment and is highlighted when the config's
     * highlighted flag is set.
     */
    override fun commentOf(item: CommentConfig) = item.comment

    override fun isHighlighted(item: CommentConfig) = item.highlighted
}

/** The row of a reply, under its top-level comment. */
class SubCommentBinderV2 @JvmOverloads constructor(
    val position: Int? = null,
    val isNewFrame: Boolean = false,
    val noteType: String = "",
    val sourcePage: String = ""
) : CommentRowBinder<SubCommentConfig>(true) {
    /**
     * The reply row is built with indent true, which triples the left padding in
     * onCreateViewHolder.
     */
    override fun commentOf(item: SubCommentConfig) = item.comment
}

/**
 * The !! makes a missing view fail at bind time with a NullPointerException instead of passing
 * null on.
 */
private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

/** A row of one line of text that sends its taps to clicks. */
abstract class TextRowBinder<T : Any> : ItemViewBinder<T, KotlinViewHolder>() {
    /**
     * The view is passed in so that implementations can reach its resources.
     */
    abstract fun textOf(view: View, item: T): CharSequence

    abstract fun onClick(holder: KotlinViewHolder, item: T)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val density = parent.resources.displayMetrics.density
        return KotlinViewHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The padding is 16 dp on the sides and 10 dp at the top and bottom, converted with
            // the density: at density 3 that is 48 px and 30 px.
            setPadding((16 * density).toInt(), (10 * density).toInt(), (16 * density).toInt(), (10 * density).toInt())
            setTextColor(resources.getColor(R.color.matrix_comment_secondary, null))
        })
    }

    /**
     * The text and the listener are set again on each bind, so a recycled row acts for its current
     * item.
     */
    override fun onBindViewHolder(holder: KotlinViewHolder, item: T) {
        (holder.itemView as TextView).text = textOf(holder.itemView, item)
        holder.itemView.setOnClickListener { onClick(holder, item) }
    }
}

/** The last row while more comments can be loaded; a tap asks for the next page. */
class LoadMoreBinderV2 : TextRowBinder<LoadMoreItem>() {
    val loadMoreClicks = fq4.d<Unit>()

    override fun textOf(view: View, item: LoadMoreItem): CharSequence = view.resources.getString(R.string.matrix_comment_load_more)

    /**
     * Each tap produces its own event, whether or not a page is already loading.
     */
    override fun onClick(holder: KotlinViewHolder, item: LoadMoreItem) = loadMoreClicks.a(Unit)
}
