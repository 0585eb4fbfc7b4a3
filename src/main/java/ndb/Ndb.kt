package ndb

import android.widget.LinearLayout
import asyncmvp.SectionComponent
import asyncmvp.SectionController
import asyncmvp.SectionView
import com.xingin.foundation.framework.v2.BaseBuilder
import com.xingin.foundation.framework.v2.BaseComponent2
import widgets.NdbInfo

/** The NDB entry of an image note's body. */
class NdbBuilder(dependency: ParentComponent) : BaseBuilder<NdbLinker, NdbBuilder.ParentComponent>(dependency) {
    interface ParentComponent

    /** Makes the entry's view, which place puts into layout, and its linker. */
    fun build(layout: LinearLayout, info: NdbInfo, place: (LinearLayout) -> Unit): NdbLinker {
        val view = SectionView(layout.context)
        place(view)
        return NdbLinker(view, NdbController(), SectionComponent(view))
    }
}

class NdbController : SectionController<NdbController, NdbLinker>()

class NdbLinker(view: SectionView, controller: NdbController, component: SectionComponent<NdbController>) :
    BaseComponent2<SectionView, NdbController, NdbLinker, SectionComponent<NdbController>>(view, controller, component)
