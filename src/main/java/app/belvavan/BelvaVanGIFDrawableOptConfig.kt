/*
 * Holds a Gson-mapped switch for an optimization plus the device list it applies to.
 */
package app.belvavan

import com.google.gson.annotations.SerializedName

data class BelvaVanGIFDrawableOptConfig(
    /**
     * 是否开启该优化
     */
    @SerializedName("use_opt")
    val isOptOpen: Boolean = false,
    @SerializedName("devices")
    val deviceList: ArrayList<String> = arrayListOf()
)
