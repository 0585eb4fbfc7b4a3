/*
 * Base class for a layer view. It holds the shared container, the size state and the icon style,
 * and declares the hooks a subclass fills in to apply a state, build transitions and actions,
 * report its width and hide itself.
 */
package capsule.state.view

import android.content.res.Resources
import android.util.TypedValue
import as2.MarkIconType
import as2.MarkTextSize
import as2.ReinforceType
import as2.ViewState
import app.textspan.Logger
import com.xingin.bzutils.experiment.PadExpHelper
import gp4.b
import pp4.g
import zr2.MarkViewContainer

abstract class ImageLayerView{
    var viewHolder: MarkViewContainer? = null

    var layerState: MarkTextSize? = null

    var style: MarkIconType = MarkIconType.SIMPLE_ICON
        /**
         * Stores only values from getSupportedStyles; anything else is logged and the old style
         * stays. JvmName keeps this setter from clashing on the JVM with setStyle below.
         */
        @JvmName("assignStyle") set(value) {
            if (getSupportedStyles().contains(value)) {
                field = value
            } else {
                Logger.log("CommonNnsView","setImageLayerStyle: the $value not support in ${javaClass.name}")
            }
        }

    fun setStyle(value: MarkIconType) {
        style = value
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun getSupportedStyles(): List<MarkIconType> {
        return MarkIconType.values().toList()
    }

    abstract fun applyState(thisState: ViewState)

    abstract fun createTransition(
        prevViewState: ViewState,
        thisState: ViewState,
        reinforceType: ReinforceType
    ): b?

    open fun createFallbackTransition(
        fromState: ViewState,
        toState: ViewState,
        reinforceType: ReinforceType
    ): b {
        // A subclass that does not override this gets g.b for every state pair.
        return g.b
    }

    abstract fun createAction(nextViewState: ViewState, reinforceType: ReinforceType): b?

    abstract fun getSupportedStates(): Array<ViewState>

    abstract fun getViewWidth(): Int

    abstract fun hideLayer()

    companion object {
        // 26dp in pixels from the system display metrics, computed once when the companion is
        // initialised.
        val iconSize = PadExpHelper.roundToInt(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, Resources.getSystem().displayMetrics)
        )
    }
}
