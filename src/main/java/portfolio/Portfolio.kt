/*
 * Wires the portfolio section of an image note's body into the unit framework. PortfolioBuilder
 * makes a bare SectionView. Holder pairs that view with the interactor and the PortfolioInfo to
 * show. PortfolioComponent.Builder makes the component from a Holder and the parent's dependency,
 * and the component hands its injection to a SectionComponent over the holder's view.
 * PortfolioLinker joins the view, the interactor and the component.
 */
package portfolio

import android.view.LayoutInflater
import android.view.ViewGroup
import asyncmvp.ComponentBuilder
import asyncmvp.SectionComponent
import asyncmvp.SectionController
import asyncmvp.SectionView
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseRouter
import com.xingin.entities.notedetail.PortfolioInfo

/** The portfolio an image note belongs to, in its body. */
class PortfolioBuilder(dependency: ParentComponent) : BaseBuilder2<SectionView, PortfolioLinker, PortfolioBuilder.ParentComponent>(dependency) {
    /**
     * Builds the view in code with no layout, from the parent's context.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup) = SectionView(parentViewGroup.context)

    interface ParentComponent

    class Holder(view: SectionView, interactor: PortfolioInteractor, @JvmField val info: PortfolioInfo) : BaseRouter<SectionView, PortfolioInteractor>(view, interactor)
}

class PortfolioComponent(holder: PortfolioBuilder.Holder, dependency: PortfolioBuilder.ParentComponent) :
    BaseComponent<PortfolioInteractor> by SectionComponent(holder.view) {
    class Builder : ComponentBuilder<PortfolioBuilder.ParentComponent, PortfolioBuilder.Holder, PortfolioComponent>(::PortfolioComponent)
}

class PortfolioInteractor : SectionController<PortfolioInteractor, PortfolioLinker>()

class PortfolioLinker(view: SectionView, interactor: portfolio.PortfolioInteractor, component: portfolio.PortfolioComponent) :
    com.xingin.foundation.framework.v2.BaseComponent2<SectionView, portfolio.PortfolioInteractor, PortfolioLinker, portfolio.PortfolioComponent>(view, interactor, component)
