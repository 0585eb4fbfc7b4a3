/*
 * Returns the user id of the item at a position, or a fixed placeholder string for non-user items
 * and out-of-range positions.
 */
package app.impression

import android.view.View
import com.xingin.entities.BaseUserBean

class ItemIdLambda(val itemLookup: ImpressionTracker) : (Int, View) -> String {
    override fun invoke(position: Int, v: View): String {

        val itemData = itemLookup.getItem(position)
        val itemId = if (itemData is BaseUserBean) {
            val itemDataId = itemData.id
            itemDataId
        } else {
            "invalid_item"
        }
        return itemId
    }

}
