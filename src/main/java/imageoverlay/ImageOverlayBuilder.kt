package imageoverlay

import android.view.View
import android.view.ViewGroup
import com.xingin.foundation.framework.v2.BaseBuilder
import com.xingin.foundation.framework.v2.BaseComponent2
import gp4.s_2
import photonoteitem.BelvaVanItemData

/** Builds the layer over a photo page that takes the image browser's gestures. */
class ImageOverlayBuilder(dependency: ParentComponent) : BaseBuilder<ImageOverlayLinker, ImageOverlayBuilder.ParentComponent>(dependency) {

    interface ParentComponent

    /** The layer, added over parent, for the page that updates and position give. */
    fun build(
        parent: ViewGroup,
        updates: s_2<Triple<() -> Int, BelvaVanItemData, Any>>,
        position: () -> Int,
        extra: Any?
    ): ImageOverlayLinker {
        val view = View(parent.context)
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ImageOverlayLinker(view, dependency)
    }
}

class ImageOverlayLinker(view: View, component: ImageOverlayBuilder.ParentComponent) :
    BaseComponent2<View, Any?, ImageOverlayLinker, ImageOverlayBuilder.ParentComponent>(view, null, component)
