package collecttip

import android.widget.FrameLayout
import content.ContentRouterBuilder
import wrapper.ContextWrapper

/** The collect tip over the whole page (the activity's decor view). */
class CollectTipPopup(
    private val decorView: FrameLayout,
    private val component: CollectTipBuilder.ParentComponent,
    private val contextWrapper: ContextWrapper
) {
    fun show() = ContentRouterBuilder(decorView, component, null).attach()
}
