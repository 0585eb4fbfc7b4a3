/*
 * Adjusts the extra layout space of a PreOnBindViewLinearLayoutManager from an integer state.
 * State 1 clears it, state 0 sets it to the padded content size along the scroll axis and requests
 * layout, and any other state does nothing.
 */
package app.music.ui

import androidx.recyclerview.widget.RecyclerView
import com.xingin.redview.recyclerview.PreOnBindViewLinearLayoutManager

class RecyclerPaddingUpdater(
    val recyclerView: RecyclerView
) : (Int) -> Unit {

    val spacingFactor: Int = 1

    override fun invoke(state: Int) {
        val layoutManager =
            recyclerView.layoutManager as? PreOnBindViewLinearLayoutManager
        when (state) {
            1 -> layoutManager?.extraLayoutSpace = 0
            0 -> {
                if (layoutManager != null) {
                    // Extra space is the visible content size along the scroll axis
                    val spaceSize = when (layoutManager.orientation) {
                        // For example, width 1080 with padding 24 on each side gives 1032,
                        // multiplied by spacingFactor 1.
                        0 -> layoutManager.width - layoutManager.paddingLeft - layoutManager.paddingRight
                        1 -> layoutManager.height - layoutManager.paddingTop - layoutManager.paddingBottom
                        else -> 0
                    }
                    layoutManager.extraLayoutSpace = spaceSize * spacingFactor
                }
                // Runs even when the layout manager is not that type.
                recyclerView.requestLayout()
            }
        }
    }
}
