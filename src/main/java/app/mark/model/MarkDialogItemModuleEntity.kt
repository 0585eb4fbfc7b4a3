/*
 * Dialog module with type and ui_type strings and its items kept as raw Gson JsonObjects.
 */
package app.mark.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class MarkDialogItemModuleEntity(
    val type: String = "",
    @SerializedName("ui_type")
    var uiType: String = "",
    val items: List<JsonObject>)
