/*
 * Gson model of one invitable user; user_id and nick_name are mapped explicitly, the rest by
 * property name.
 */
package comment.entity

import com.google.gson.annotations.SerializedName

data class CommentInviteUserInfo(
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("nick_name")
    var nickName: String? = null,
    var avator: String? = null,
    var content: String? = null,
    var invited: Boolean = false
)
