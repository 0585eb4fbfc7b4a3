/*
 * Links the phone friend screen to its per-item child. At construction it gives the controller's
 * repository a data source taken from the Dagger component. On attach it builds an item component
 * from a fresh binder and item controller, registers that binder for PhoneFriendItem rows in the
 * controller's adapter, and attaches the child linker.
 */
package app.vote.userlist

import com.xingin.matrix.v2.profile.phonefriendv2.NewPhoneFriendView
import framework.BaseComponent2
import friendmodel.PhoneFriendItem
import phonefriend.DaggerPhoneFriendComponent
import phonefriend.PhoneFriendBuilder
import phonefriend.PhoneFriendController
import phonefrienditem.DaggerPhoneFriendItemComponent
import phonefrienditem.PhoneFriendItemBinder
import phonefrienditem.PhoneFriendItemBuilder
import phonefrienditem.PhoneFriendItemController
import phonefriendlinker.PhoneFriendItemLinker

class PhoneFriendLinker(view: NewPhoneFriendView, controller: PhoneFriendController, component: PhoneFriendBuilder.Component)
    : BaseComponent2<NewPhoneFriendView, PhoneFriendController, PhoneFriendBuilder.Component>(view, controller, component) {
    private val childBuilder = PhoneFriendItemBuilder(component)

    init {
        // This runs when the linker is constructed, before any onAttach. A component that is not a
        // DaggerPhoneFriendComponent makes the cast throw ClassCastException.
        controller.repository.dataSource = (component as DaggerPhoneFriendComponent).dataSourceProvider.get()
    }

    override fun onAttach() {
        super.onAttach()
        val binder = PhoneFriendItemBinder()
        val itemController = PhoneFriendItemController()
        // The item component is parented on childBuilder.dependency and receives the same binder
        // and controller as the linker below, so the adapter and the child share one binder.
        val itemComponent = DaggerPhoneFriendItemComponent.builder()
                .parentComponent(childBuilder.dependency)
                .module(PhoneFriendItemBuilder.Module(binder, itemController))
                .build()
        val linker = PhoneFriendItemLinker(binder, itemController, itemComponent)
        controller.adapter.register(PhoneFriendItem::class, linker.binder)
        attachChild(linker)
    }
}
