/*
 * Plugs the AIGC collection section of an image note into the builder framework. The builder
 * creates a plain SectionView, and the component hands every call to a SectionComponent built on
 * the module's view. The presenter adds nothing to SectionController. The module bundles the view,
 * the presenter, the collection info and the track source.
 */
package aigccollection

import android.view.LayoutInflater
import android.view.ViewGroup
import aigclinker.AigcCollectionChild
import asyncmvp.SectionComponent
import asyncmvp.SectionController
import asyncmvp.SectionView
import com.xingin.entities.notedetail.AigcCollectionInfo
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import trackinfo.ImageInfoDataSource

/** The AIGC collection an image note belongs to, in its body. */
class AigcCollectionBuilder(dependency: ParentComponent) :
    BaseBuilder2<SectionView, AigcCollectionChild, AigcCollectionBuilder.ParentComponent>(dependency) {
    /**
     * The view is built in code, so inflater goes unused.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup) = SectionView(parentViewGroup.context)

    interface ParentComponent

    class Module(@JvmField val view: SectionView, @JvmField val controller: AigcCollectionPresenter, @JvmField val info: AigcCollectionInfo, @JvmField val trackInfo: ImageInfoDataSource)
}

/**
 * A module must be set before the component is constructed, because a null module throws here at
 * once.
 */
class AigcCollectionComponent(module: AigcCollectionBuilder.Module?, parent: AigcCollectionBuilder.ParentComponent?) :
    BaseComponent<AigcCollectionPresenter> by SectionComponent(module!!.view) {
    class Builder {
        @JvmField var parentComponent: AigcCollectionBuilder.ParentComponent? = null
        @JvmField var module: AigcCollectionBuilder.Module? = null
    }
}

class AigcCollectionPresenter : SectionController<AigcCollectionPresenter, AigcCollectionChild>()
