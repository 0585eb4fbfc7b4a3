/*
 * Wires the related-searches section of an image note's body into the MVP unit framework.
 * RelatedSearchBuilder makes a fresh MvpPresenter. A Module carries the controller, the presenter
 * and the RelatedSearchInfo to show. RelatedSearchComponent puts the Module's presenter into the
 * controller, and RelatedSearchChild joins the controller and the component.
 */
package relatedsearch

import android.view.View
import asyncmvp.MvpBuilder
import asyncmvp.MvpPresenter
import asyncmvp.SectionController
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import widgets.RelatedSearchInfo

/** The searches related to an image note, in its body. */
class RelatedSearchBuilder(dependency: ParentComponent) :
    MvpBuilder<View, RelatedSearchChild, RelatedSearchBuilder.ParentComponent, MvpPresenter<View>>(dependency) {
    override fun newPresenter() = MvpPresenter<View>()

    /**
     * Any parent of this section must also meet the nearby entry's parent contract.
     */
    interface ParentComponent : nearbyentry.NearbyEntryBuilder.ParentComponent

    class Module(@JvmField val controller: RelatedSearchPresenter, @JvmField val presenter: MvpPresenter<*>, @JvmField val info: RelatedSearchInfo)
}

class RelatedSearchComponent(private val module: RelatedSearchBuilder.Module?, parent: RelatedSearchBuilder.ParentComponent?) :
    BaseComponent<RelatedSearchPresenter> {
    @Suppress("UNCHECKED_CAST")
    override fun inject(controller: RelatedSearchPresenter) {
        // Needs a Module: a null module throws NullPointerException at the !! operator.
        controller.presenter = module!!.presenter as MvpPresenter<View>
    }

    /**
     * Collects the parent component and the module, and each stays null until it is set.
     */
    class Builder {
        @JvmField var parentComponent: RelatedSearchBuilder.ParentComponent? = null
        @JvmField var module: RelatedSearchBuilder.Module? = null
    }
}

class RelatedSearchPresenter : SectionController<RelatedSearchPresenter, RelatedSearchChild>()

class RelatedSearchChild(controller: RelatedSearchPresenter, component: RelatedSearchComponent) :
    BaseComponent2<View, RelatedSearchPresenter, RelatedSearchChild, RelatedSearchComponent>(controller, component)
