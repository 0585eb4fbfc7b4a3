/*
 * Gson model for the invite_users list, which stays null when the key is absent.
 */
package comment.entity

import com.google.gson.annotations.SerializedName

data class CommentInviteEntity(
    @SerializedName("invite_users")
    var inviteUserInfo: List<CommentInviteUserInfo>? = null
)
