package com.xingin.xhs.sliver.helper

import com.xingin.entities.AtUserInfo
import com.xingin.xhs.sliver.AtUserRecorder
import commentmodel.CommentTag

object CommentDataHelper {
    @JvmStatic
    fun recordAtUsers(users: List<AtUserInfo>) = AtUserRecorder.record(users)

    /** The ids of the goods a comment links to, comma-separated, as a post sends them. */
    @JvmStatic
    fun formatLinkGoods(links: List<CommentTag>): String = links.joinToString(",") { it.id }
}
