/*
 * Builds the co-production entry of an image note's body as a section unit. The builder inflates a
 * bare SectionView. Holder pairs that view and its interactor with the CoProduceInMainState it
 * shows. The component hands all of its BaseComponent work to a SectionComponent built over the
 * holder's view. CoProduceLinker then ties the view, interactor and component together.
 */
package coproduce

import android.view.LayoutInflater
import android.view.ViewGroup
import asyncmvp.ComponentBuilder
import asyncmvp.SectionComponent
import asyncmvp.SectionController
import asyncmvp.SectionView
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseRouter
import com.xingin.entities.followfeed.CoProduceInMainState
import coproducelinker.CoProduceLinker

/** The co-production entry of an image note's body. */
class CoProduceBuilder(dependency: ParentComponent) : BaseBuilder2<SectionView, CoProduceLinker, CoProduceBuilder.ParentComponent>(dependency) {
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup) = SectionView(parentViewGroup.context)

    interface ParentComponent

    class Holder(view: SectionView, interactor: CoProduceInteractor, @JvmField val info: CoProduceInMainState) : BaseRouter<SectionView, CoProduceInteractor>(view, interactor)
}

class CoProduceComponent(holder: CoProduceBuilder.Holder, dependency: CoProduceBuilder.ParentComponent) :
    BaseComponent<CoProduceInteractor> by SectionComponent(holder.view) {
    /**
     * Components are made through the CoProduceComponent constructor reference, from a holder and
     * the parent dependency.
     */
    class Builder : ComponentBuilder<CoProduceBuilder.ParentComponent, CoProduceBuilder.Holder, CoProduceComponent>(::CoProduceComponent)
}

class CoProduceInteractor : SectionController<CoProduceInteractor, CoProduceLinker>()
