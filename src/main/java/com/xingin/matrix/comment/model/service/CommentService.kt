package com.xingin.matrix.comment.model.service

import commententity.CommonResult
import commentmodel.CommentInfo
import commentmodel.CommentSendResult
import gp4.s_2

/** One page of comments: the comments, the cursor of the next page, and the total count. */
class CommentPage(
    @JvmField val comments: List<CommentInfo>,
    @JvmField val cursor: String,
    @JvmField val hasMore: Boolean,
    @JvmField val total: Long
)

/** The backend's comment calls. */
interface CommentService {
    /** A page of a note's top-level comments (the pinned one first), each with its first replies. */
    fun loadComments(noteId: String, cursor: String, num: Int): s_2<CommentPage>

    /** A page of the replies to commentId, after startId ("" from the first). */
    fun loadSubComments(noteId: String, commentId: String, startId: String, num: Int): s_2<CommentPage>

    /**
     * Posts content on noteId, as a reply to targetCommentId when it is not empty. atUsers is the
     * JSON of the mentioned users and atUserIds their ids; isPrimary is false for a reply.
     */
    fun postComment(noteId: String, content: String, targetCommentId: String, atUsers: String, atUserIds: String,
                    isPrimary: Boolean, isPicComment: Boolean): s_2<CommentSendResult>

    /** Uploads the pictures (local paths) of the picture comment commentId, after its post; the comment then shows them. */
    fun uploadCommentPictures(noteId: String, commentId: String, pictures: List<String>): s_2<CommonResult>

    fun likeComment(noteId: String, commentId: String, like: Boolean): s_2<CommonResult>

    fun deleteComment(noteId: String, commentId: String): s_2<CommonResult>

    /** Pins (sticky 1) or unpins (0) a comment; only the note's author may. */
    fun updateStickyTop(noteId: String, commentId: String, sticky: Int): s_2<CommonResult>
}
