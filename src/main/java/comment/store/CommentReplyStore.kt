package comment.store

import androidx.recyclerview.widget.DiffUtil
import api.ApiProvider
import com.xingin.matrix.comment.model.service.CommentPage
import com.xingin.matrix.comment.model.service.CommentService
import comment.config.CommentConfig
import comment.config.SubCommentConfig
import commententity.CommonResult
import commentevent.CommentDeletedEvent
import commentmodel.CommentInfo
import comment.level.CommentLevel
import eventbus.EventBus
import goods.CommentGoodsData
import gp4.s_2
import listitem.EmptyItem
import listitem.LoadMoreItem
import listitem.SubCommentLoadMoreItem
import noteitem.NoteItem
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The rows of a note's comment list and the calls that change them. Each change answers the new
 * rows, the diff from the rows before and the note's comment count; the rows are kept as the list
 * shows them. Top-level comments come in pages; under each, its first replies and a row that loads
 * the rest.
 */
open class CommentReplyStore {
    private val service: CommentService get() = ApiProvider.getService(CommentService::class.java)
    private var items: List<Any> = emptyList()
    private var cursor = ""
    private var hasMore = false
    private var commentCount = 0
    private var noteId = ""
    private var noteUserId = ""

    /** The comment opened first (shown highlighted on top), "" when none. */
    var anchorCommentId: String = ""

    /** Whether a comment is being sent from the page. */
    var isSending: Boolean = false
        private set

    fun setNoteId(noteId: String) {
        this.noteId = noteId
    }

    fun setNoteUserId(noteUserId: String) {
        this.noteUserId = noteUserId
    }

    fun markSending() {
        isSending = true
    }

    fun finishSending() {
        isSending = false
    }

    /** The first page of comments; the anchor rows already inserted stay on top. */
    fun loadComments(source: String?, topCommentId: String, anchorCommentId: String, isRefresh: Boolean, isPreload: Boolean):
        s_2<Triple<List<Any>, DiffUtil.DiffResult, Int>> =
        service.loadComments(noteId, "", PAGE_SIZE).g0 { page ->
            val anchors = items.filter { it is CommentConfig && it.highlighted }
            val anchorIds = anchors.map { (it as CommentConfig).comment.id }.toSet()
            val rows = anchors.flatMap { anchor -> listOf(anchor) + items.filter { it is SubCommentConfig && it.comment.targetComment?.id in anchorIds } } +
                rowsOf(page.comments.filter { it.id !in anchorIds })
            commentCount = page.total.toInt()
            update(rows + tail(page, rows.any { it is CommentConfig }))
        }

    fun loadMoreComments(source: String, topCommentId: String, anchorCommentId: String): s_2<Triple<List<Any>, DiffUtil.DiffResult, Int>> =
        service.loadComments(noteId, cursor, PAGE_SIZE).g0 { page ->
            val shown = items.filterIsInstance<CommentConfig>().map { it.comment.id }.toSet()
            commentCount = page.total.toInt()
            val rows = items.filter { it !is LoadMoreItem && it !is EmptyItem } + rowsOf(page.comments.filter { it.id !in shown })
            update(rows + tail(page, rows.any { it is CommentConfig }))
        }

    /** The next replies to commentId after startId, in place of its load-more row. */
    fun loadSubComments(startId: String, commentId: String, filterSubCommentId: String, topCommentId: String, anchorCommentId: String):
        s_2<Triple<List<Any>, DiffUtil.DiffResult, Int>> =
        service.loadSubComments(noteId, commentId, startId, SUB_PAGE_SIZE).g0 { page ->
            val rows = items.toMutableList()
            val at = rows.indexOfFirst { it is SubCommentLoadMoreItem && it.commentId == commentId }
            if (at >= 0) {
                rows.removeAt(at)
                val shown = rows.filterIsInstance<SubCommentConfig>().filter { it.comment.targetComment?.id == commentId }.map { it.comment.id }.toSet()
                val replies = page.comments.filter { it.id !in shown && it.id != filterSubCommentId }
                val more = if (page.hasMore && replies.isNotEmpty()) {
                    listOf(SubCommentLoadMoreItem(commentId, replies.last().id ?: "", page.total - shown.size - replies.size))
                } else emptyList()
                rows.addAll(at, replies.map { SubCommentConfig(it) } + more)
            }
            update(rows)
        }

    /** Likes (or, when liked, unlikes) a comment, and shows the new count. */
    fun likeComment(position: Int?, commentId: String, liked: Boolean): s_2<Triple<List<Any>, DiffUtil.DiffResult, Int>> =
        service.likeComment(noteId, commentId, !liked).g0 { result ->
            if (!result.success) throw IllegalStateException(result.msg)
            update(items.map { row ->
                val comment = commentOf(row)
                if (comment?.id != commentId) row else {
                    val changed = copyOf(comment).apply {
                        this.liked = !liked
                        likeCount = maxOf(0, likeCount + if (liked) -1 else 1)
                    }
                    if (row is CommentConfig) CommentConfig(changed).also { it.highlighted = row.highlighted } else SubCommentConfig(changed)
                }
            })
        }

    /**
     * Once the server took the delete, the note counts the comment off, with the replies a
     * top-level comment takes along; a reply leaves its comment's count.
     */
    fun deleteComment(noteId: String, commentId: String, parentCommentId: String?): s_2<CommonResult> {
        val row = items.firstOrNull { commentOf(it)?.id == commentId }
        val count = 1 + ((row as? CommentConfig)?.comment?.subCommentCount ?: 0).toInt()
        return service.deleteComment(noteId, commentId).o0(AndroidSchedulers.mainThread()).g0 { result ->
            if (result.success) {
                parentOf(row)?.let { it.subCommentCount = (it.subCommentCount ?: 0) - 1 }
                EventBus.post(CommentDeletedEvent(noteId, count))
            }
            result
        }
    }

    private fun parentOf(row: Any?): CommentInfo? = (row as? SubCommentConfig)?.comment?.targetComment?.id
        ?.let { id -> items.firstNotNullOfOrNull { (it as? CommentConfig)?.comment?.takeIf { parent -> parent.id == id } } }

    fun updateStickyTop(commentId: String, sticky: Int): s_2<CommonResult> = service.updateStickyTop(noteId, commentId, sticky)

    /** Puts comments on top of the list (the anchor comment), with their replies. */
    fun insertComments(comments: List<CommentConfig>, highlight: Boolean): s_2<Triple<List<Any>, DiffUtil.DiffResult, Int>> =
        s_2.f0(comments).g0 { rows ->
            val ids = rows.map { it.comment.id }.toSet()
            update(rows.flatMap { row -> listOf<Any>(row) + row.comment.subComments.map { SubCommentConfig(it) } } +
                items.filter { commentOf(it)?.id !in ids && it !is EmptyItem })
        }

    /**
     * A comment just posted: a reply goes last under its top-level comment, a comment goes first
     * after the pinned one. A comment already in the list is not added again.
     */
    fun insertPostedComment(comment: CommentInfo, extra: Any?): s_2<Triple<List<Any>, DiffUtil.DiffResult, Int>> =
        s_2.f0(comment).g0 { posted ->
            val rows = items.filter { it !is EmptyItem }.toMutableList()
            if (rows.none { commentOf(it)?.id == posted.id }) {
                val parentId = posted.targetComment?.id
                if (parentId == null) {
                    val lastSticky = rows.indexOfLast { it is CommentConfig && it.comment.sticky }
                    var at = lastSticky + 1
                    if (lastSticky >= 0) while (at < rows.size && (rows[at] is SubCommentConfig || rows[at] is SubCommentLoadMoreItem)) at++
                    rows.add(at, CommentConfig(posted))
                } else {
                    val parent = rows.indexOfFirst { it is CommentConfig && it.comment.id == parentId }
                    if (parent >= 0) {
                        (rows[parent] as CommentConfig).comment.let { it.subCommentCount = (it.subCommentCount ?: 0) + 1 }
                        var at = parent + 1
                        while (at < rows.size && rows[at] is SubCommentConfig) at++
                        rows.add(at, SubCommentConfig(posted))
                    }
                }
                commentCount++
            }
            update(rows)
        }

    /** Shows rows as given (after a removal, say); replies whose top-level comment is gone go too. */
    fun updateItems(rows: List<Any>): s_2<Triple<List<Any>, DiffUtil.DiffResult, Int>> =
        s_2.f0(rows).g0 { given ->
            val parents = given.filterIsInstance<CommentConfig>().map { it.comment.id }.toSet()
            val kept = given.filter {
                when (it) {
                    is SubCommentConfig -> it.comment.targetComment?.id in parents
                    is SubCommentLoadMoreItem -> it.commentId in parents
                    else -> true
                }
            }
            commentCount = maxOf(0, commentCount - (items.count { commentOf(it) != null } - kept.count { commentOf(it) != null }))
            update(if (kept.any { it is CommentConfig }) kept else kept.filter { it !is LoadMoreItem } + EmptyItem())
        }

    /** Attaches goods to a comment: the list shows the comment with them. */
    fun updateCommentGoods(data: CommentGoodsData): s_2<Triple<List<Any>, DiffUtil.DiffResult, Int>> =
        s_2.f0(data).g0 { goods ->
            update(items.map { row ->
                val comment = commentOf(row)
                if (comment?.id != goods.commentId) row else {
                    val changed = copyOf(comment).apply { goodsId = goods.goodsId }
                    if (row is CommentConfig) CommentConfig(changed).also { it.highlighted = row.highlighted } else SubCommentConfig(changed)
                }
            })
        }

    /** The row at index, null for none. */
    fun commentAt(index: Int): Any? = items.getOrNull(index)

    /** The furthest row seen so far, -1 before any. */
    var furthestSeenPosition: Int = -1
        private set

    fun recordPosition(position: Int) {
        furthestSeenPosition = maxOf(furthestSeenPosition, position)
    }

    /**
     * The places of comment commentId in rows (the list's when null): among top-level comments, and
     * for a reply among the replies of its comment parentId (-1 when it is not there).
     */
    fun computeIndices(rows: List<Any>?, level: CommentLevel, parentId: String, commentId: String): Pair<Int, Int> {
        val list = rows ?: items
        return if (level == CommentLevel.COMMENT_PRIMARY) {
            list.filterIsInstance<CommentConfig>().indexOfFirst { it.comment.id == commentId } to -1
        } else {
            list.filterIsInstance<CommentConfig>().indexOfFirst { it.comment.id == parentId } to
                list.filterIsInstance<SubCommentConfig>().filter { it.comment.targetComment?.id == parentId }.indexOfFirst { it.comment.id == commentId }
        }
    }

    fun findCommentPosition(rows: List<Any>?, level: CommentLevel, parentId: String, commentId: String): Pair<Int, Int> =
        computeIndices(rows, level, parentId, commentId)

    /** The place among top-level comments of the row at index, -1 for none. */
    fun toCommentPosition(index: Int): Int =
        if (index !in items.indices) -1 else items.subList(0, index).count { it is CommentConfig }

    fun mapCommentPosition(position: Int): Int = toCommentPosition(position)

    fun adjustCommentPosition(position: Int): Int = toCommentPosition(position)

    /** The place among note rows of the row at position. */
    fun getNotePosition(position: Int): Int =
        if (position !in items.indices) -1 else items.subList(0, position).count { it is NoteItem }

    private fun rowsOf(comments: List<CommentInfo>): List<Any> = comments.flatMap { comment ->
        val replies = comment.subComments
        val remaining = (comment.subCommentCount ?: 0) - replies.size
        listOf<Any>(CommentConfig(comment)) + replies.map { SubCommentConfig(it) } +
            if (remaining > 0) listOf(SubCommentLoadMoreItem(comment.id ?: "", replies.lastOrNull()?.id ?: "", remaining)) else emptyList()
    }

    private fun tail(page: CommentPage, hasComments: Boolean): List<Any> {
        cursor = page.cursor
        hasMore = page.hasMore
        return when {
            hasMore -> listOf(LoadMoreItem())
            !hasComments -> listOf(EmptyItem())
            else -> emptyList()
        }
    }

    private fun update(rows: List<Any>): Triple<List<Any>, DiffUtil.DiffResult, Int> {
        val old = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = rows.size
            override fun areItemsTheSame(o: Int, n: Int) = keyOf(old[o]) == keyOf(rows[n])
            override fun areContentsTheSame(o: Int, n: Int) = old[o] === rows[n]
        })
        items = rows
        return Triple(rows, diff, commentCount)
    }

    private fun keyOf(row: Any): Any = commentOf(row)?.let { row.javaClass.name + it.id }
        ?: (row as? SubCommentLoadMoreItem)?.let { "more" + it.commentId } ?: row.javaClass.name

    private fun commentOf(row: Any): CommentInfo? = (row as? CommentConfig)?.comment ?: (row as? SubCommentConfig)?.comment

    private fun copyOf(comment: CommentInfo): CommentInfo = CommentInfo().also {
        it.id = comment.id; it.noteId = comment.noteId; it.content = comment.content; it.user = comment.user
        it.time = comment.time; it.liked = comment.liked; it.likeCount = comment.likeCount; it.sticky = comment.sticky
        it.goodsId = comment.goodsId; it.targetComment = comment.targetComment; it.subComments = comment.subComments; it.subCommentCount = comment.subCommentCount
        it.showTags = comment.showTags; it.showType = comment.showType; it.trackId = comment.trackId; it.pictures = comment.pictures
        it.goToPostLink = comment.goToPostLink
    }

    companion object {
        const val PAGE_SIZE = 5
        const val SUB_PAGE_SIZE = 5
    }
}

/** The store a reply page is given; the same store as the list's. */
class CommentPageConfig : CommentReplyStore()
