package com.xingin.xhs.sliver

import commentmodel.CommentInfo

/** PK comments: comments that carry a vote between two sides ("pk" show type). */
object PkStateHelper {
    @JvmStatic
    fun isPkComment(comment: CommentInfo): Boolean = comment.showType == "pk"

    /** Whether the person has voted in the comment's PK (the server tags it "pk_voted"). */
    @JvmStatic
    fun hasVoted(comment: CommentInfo): Boolean = "pk_voted" in comment.showTags
}
