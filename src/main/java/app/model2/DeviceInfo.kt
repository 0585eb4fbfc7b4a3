/*
 * Screen width and height, which Gson maps to snake_case JSON keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class DeviceInfo(@SerializedName("screen_width")val screenWidth: Int, @SerializedName("screen_height") val screenHeight: Int)
