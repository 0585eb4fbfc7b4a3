/*
 * Handles a volume tip event by adding the linker's volume tip view once, with wrap-content width,
 * 38dp height and horizontal centring, then attaching it as a child.
 */
package app.video.tab

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import util.PadUtils
import videoevent.VolumeTipEvent

class TabAttachFunction(private val scope: VideoTabController) : Function1<VolumeTipEvent, Unit> {
    override fun invoke(it: VolumeTipEvent) {
        val linker = scope.getLinker()
        // Does nothing when there is no linker or the tip is already a child, so repeated events
        // add no duplicates.
        if (linker != null && !linker.children.contains(linker.getVolumeTip())) {
            linker.view.addView(linker.getVolumeTip().view, FrameLayout.LayoutParams(-2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38f, Resources.getSystem().displayMetrics).toInt()).also {
                // The top margin is 60dp minus the PadUtils top offset for this context.
                it.topMargin = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics).toInt() - PadUtils.getTopOffset(linker.view.getContext()))
                it.gravity = Gravity.CENTER_HORIZONTAL
            })
            linker.attachChild(linker.getVolumeTip())
        }
    }
}
