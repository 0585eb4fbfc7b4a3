/*
 * Wires the nearby-notes entry of an image note's body. A Module carries what the unit needs,
 * NearbyEntryComponent injects the module's presenter into the NearbyEntryPresenter controller,
 * and NearbyEntryChild joins that controller with its component. Injection reads only the
 * presenter from the module.
 */
package nearbyentry

import android.view.View
import asyncmvp.MvpPresenter
import asyncmvp.SectionController
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import widgets.RecNextInfo

/** The nearby notes offered in an image note's body. */
object NearbyEntryBuilder {
    interface ParentComponent

    class Module(@JvmField val controller: NearbyEntryPresenter, @JvmField val presenter: MvpPresenter<View>, @JvmField val items: List<RecNextInfo>)
}

class NearbyEntryComponent(private val module: NearbyEntryBuilder.Module?, parent: NearbyEntryBuilder.ParentComponent?) :
    BaseComponent<NearbyEntryPresenter> {
    override fun inject(controller: NearbyEntryPresenter) {
        // module!! throws NullPointerException when the component was made without a module, so a
        // module must be given before any controller is injected.
        controller.presenter = module!!.presenter
    }

    class Builder {
        @JvmField var parentComponent: NearbyEntryBuilder.ParentComponent? = null
        @JvmField var module: NearbyEntryBuilder.Module? = null
    }
}

class NearbyEntryPresenter : SectionController<NearbyEntryPresenter, NearbyEntryChild>()

class NearbyEntryChild(controller: NearbyEntryPresenter, component: NearbyEntryComponent) :
    BaseComponent2<View, NearbyEntryPresenter, NearbyEntryChild, NearbyEntryComponent>(controller, component)
