/*
 * Holds a Gson-mapped extra_map of string keys to ints, starting empty and exposed read-only
 * through getExtraMap.
 */
package login.data

import com.google.gson.annotations.SerializedName

class ExtraParamsHolder {
    @SerializedName("extra_map")
    private var extraMap: Map<String, Int> = linkedMapOf<String, Int>()

    fun getExtraMap(): Map<String, Int> {
        return extraMap
    }
}
