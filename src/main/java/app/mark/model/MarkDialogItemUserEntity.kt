/*
 * Gson model of a user row. The JSON key user_id maps to userId, and the other keys match the
 * property names.
 */
package app.mark.model

import com.google.gson.annotations.SerializedName

data class MarkDialogItemUserEntity(
    @SerializedName("user_id")
    var userId: String = "",
    var avatar: String = "",
    var name: String = "",
    var desc: String = "",
    var followed: Boolean = false
)
