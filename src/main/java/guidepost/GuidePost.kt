/*
 * Builds the guide post section of an image note's body: build makes a SectionView from the
 * layout's context and joins it with a fresh GuidePostController and a SectionComponent over that
 * same view into a GuidePostLinker, one new set per call.
 */
package guidepost

import android.widget.LinearLayout
import asyncmvp.SectionComponent
import asyncmvp.SectionController
import asyncmvp.SectionView
import com.xingin.entities.followfeed.GuidePost
import com.xingin.foundation.framework.v2.BaseBuilder
import com.xingin.foundation.framework.v2.BaseComponent2
import trackinfo.ImageInfoDataSource

/** The guide post of an image note's body. */
class GuidePostBuilder(dependency: ParentComponent) : BaseBuilder<GuidePostLinker, GuidePostBuilder.ParentComponent>(dependency) {
    interface ParentComponent

    /** Makes the post's view (not yet in layout) and its linker. */
    fun build(layout: LinearLayout, guidePost: GuidePost, dataSource: ImageInfoDataSource, pageType: String, sourceType: String): GuidePostLinker {
        val view = SectionView(layout.context)
        // Component and linker get the same view instance.
        return GuidePostLinker(view, GuidePostController(), SectionComponent(view))
    }
}

/**
 * Adds nothing to SectionController; it only fixes the controller and linker types.
 */
class GuidePostController : SectionController<GuidePostController, GuidePostLinker>()

class GuidePostLinker(view: SectionView, controller: GuidePostController, component: SectionComponent<GuidePostController>) :
    BaseComponent2<SectionView, GuidePostController, GuidePostLinker, SectionComponent<GuidePostController>>(view, controller, component)
