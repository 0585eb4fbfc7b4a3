// Stand-in for the comment calls of the app's backend, over the in-memory store (see Backend):
// comments and replies in pages, posting (a picture comment's pictures come after its post and are
// kept in a folder of the server's own), likes, deletes and the pinned (sticky-top) comment. The
// signed-in user of the app's account is the session's user.
package backend

import android.graphics.BitmapFactory
import android.net.Uri
import com.google.gson.Gson
import com.xingin.account.AccountManager
import com.xingin.matrix.comment.model.service.CommentPage
import com.xingin.matrix.comment.model.service.CommentService
import commententity.CommonResult
import commentmodel.CommentInfo
import commentmodel.CommentPicture
import commentmodel.CommentSendResult
import commentmodel.CommentUser
import gp4.s_2
import io.reactivex.Observable
import java.io.File
import java.nio.file.Files

object CommentBackend : CommentService {
    /** How many replies come with each top-level comment of a page. */
    private const val FIRST_REPLIES = 1
    private val gson = Gson()
    /** Where the server keeps the pictures uploaded. */
    private val pictureDir by lazy { Files.createTempDirectory("comment-pictures").toFile() }

    private val comments get() = Backend.store.comments

    override fun loadComments(noteId: String, cursor: String, num: Int): s_2<CommentPage> = call {
        val tops = comments.filter { it.noteId == noteId && it.targetComment == null }
            .sortedWith(compareByDescending<CommentInfo> { it.sticky }.thenByDescending { it.time })
        page(tops, cursor.toIntOrNull() ?: 0, num, comments.count { it.noteId == noteId }.toLong()) { top ->
            val replies = repliesOf(top.id)
            copy(top).apply {
                subComments = replies.take(FIRST_REPLIES).map { copy(it) }
                subCommentCount = replies.size.toLong()
            }
        }
    }

    override fun loadSubComments(noteId: String, commentId: String, startId: String, num: Int): s_2<CommentPage> = call {
        val replies = repliesOf(commentId)
        page(replies, replies.indexOfFirst { it.id == startId } + 1, num, replies.size.toLong()) { copy(it) }
    }

    override fun postComment(noteId: String, content: String, targetCommentId: String, atUsers: String, atUserIds: String,
                             isPrimary: Boolean, isPicComment: Boolean): s_2<CommentSendResult> = call {
        val user = signedIn()
        require(content.isNotBlank() || isPicComment) { "empty comment" }
        val target = comments.firstOrNull { it.id == targetCommentId && it.noteId == noteId }
        require(targetCommentId.isEmpty() || target != null) { "no comment $targetCommentId" }
        val comment = CommentInfo().apply {
            id = "c${Backend.store.nextId++}"
            this.noteId = noteId
            this.content = content
            this.user = CommentUser().apply { userid = user.userid; nickname = user.nickname; images = user.images }
            time = System.currentTimeMillis()
            picComment = isPicComment
            // A reply to a reply goes under the same top-level comment.
            targetComment = target?.let { comments.first { c -> c.id == (it.targetComment?.id ?: it.id) } }?.let { top -> CommentInfo().also { it.id = top.id } }
        }
        comments.add(comment)
        Backend.store.note(noteId)?.let { it.commentsCount++ }
        CommentSendResult(copy(comment))
    }

    /** Fails when a file is not a picture; only the comment's author may add its pictures. */
    override fun uploadCommentPictures(noteId: String, commentId: String, pictures: List<String>): s_2<CommonResult> = call {
        val comment = find(noteId, commentId)
        if (comment.user?.userid != signedIn().userid) return@call CommonResult(false, "not allowed")
        comment.pictures = pictures.mapIndexed { i, path ->
            val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }
            require(size.outWidth > 0 && size.outHeight > 0) { "not a picture: $path" }
            val kept = File(path).copyTo(File(pictureDir, "$commentId-$i-${File(path).name}"), overwrite = true)
            CommentPicture(Uri.fromFile(kept).toString(), size.outWidth, size.outHeight)
        }
        CommonResult(true)
    }

    override fun likeComment(noteId: String, commentId: String, like: Boolean): s_2<CommonResult> = call {
        val user = signedIn().userid
        val comment = find(noteId, commentId)
        val likers = Backend.store.commentLikers.getOrPut(commentId) { mutableSetOf() }
        if (like && likers.add(user)) comment.likeCount++
        if (!like && likers.remove(user)) comment.likeCount--
        CommonResult(true)
    }

    override fun deleteComment(noteId: String, commentId: String): s_2<CommonResult> = call {
        val user = signedIn().userid
        val comment = find(noteId, commentId)
        if (comment.user?.userid != user && !isAuthor(noteId, user)) return@call CommonResult(false, "not allowed")
        val gone = comments.filter { it.id == commentId || it.targetComment?.id == commentId }
        comments.removeAll(gone)
        Backend.store.note(noteId)?.let { it.commentsCount = maxOf(0, it.commentsCount - gone.size) }
        CommonResult(true)
    }

    override fun updateStickyTop(noteId: String, commentId: String, sticky: Int): s_2<CommonResult> = call {
        val comment = find(noteId, commentId)
        if (!isAuthor(noteId, signedIn().userid) || comment.targetComment != null) return@call CommonResult(false, "not allowed")
        if (sticky == 1) comments.filter { it.noteId == noteId }.forEach { it.sticky = false }
        comment.sticky = sticky == 1
        CommonResult(true)
    }

    private fun <T> call(work: () -> T): s_2<T> = s_2.from(Observable.fromCallable { synchronized(Backend.store) { work() } })

    private fun page(all: List<CommentInfo>, start: Int, num: Int, total: Long, show: (CommentInfo) -> CommentInfo): CommentPage {
        val end = minOf(all.size, start + num)
        return CommentPage(all.subList(minOf(start, end), end).map(show), end.toString(), end < all.size, total)
    }

    private fun repliesOf(commentId: String?) = comments.filter { it.targetComment?.id == commentId }.sortedBy { it.time }

    private fun find(noteId: String, commentId: String) =
        comments.firstOrNull { it.noteId == noteId && it.id == commentId } ?: throw NoSuchElementException("no comment $commentId")

    private fun isAuthor(noteId: String, userId: String) = Backend.store.note(noteId)?.user?.userid == userId

    private fun signedIn() = AccountManager.getUserInfo().takeIf { it.userid.isNotEmpty() } ?: throw IllegalStateException("not signed in")

    /** What the app gets: a copy, with the liked flag of the session's user. */
    private fun copy(comment: CommentInfo): CommentInfo = gson.fromJson(gson.toJson(comment), CommentInfo::class.java).apply {
        liked = Backend.store.commentLikers[id]?.contains(AccountManager.getUserInfo().userid) == true
    }
}
