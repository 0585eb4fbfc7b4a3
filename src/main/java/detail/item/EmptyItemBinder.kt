/*
 * Makes the feed footer's rows. createLinker builds the row's view from an EmptyItemBuilder, gives
 * it a new EmptyItemController, and puts both, with a holder carrying the two subjects, into an
 * EmptyItemRouter. createHolder then wraps that router and the subjects in a LinkerViewHolder.
 */
package detail.item

import android.view.ViewGroup
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder
import feeddata.EmptyItemData
import itembinder.ItemBuilder
import itembinder.LifecycleEvent

/** The feed footer's rows: each is an EmptyItemBuilder unit wired by its ItemInjector. */
class EmptyItemBinder(
    dependency: EmptyItemBuilder.Dependency,
    attachChild: ((Any?) -> Unit)?,
    detachChild: ((Any?) -> Unit)?
) : ItemBuilder<EmptyItemRouter, EmptyItemData>(dependency, attachChild, detachChild) {

    /**
     * Only the subject's class is checked at run time when it is cast; its type arguments are not.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createLinker(
        parent: ViewGroup,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, EmptyItemData, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ): EmptyItemRouter {
        // The dependency cast is checked: a dependency of another type throws ClassCastException
        // here.
        val builder = EmptyItemBuilder(dependency as EmptyItemBuilder.Dependency)
        val view = builder.createView(parent)
        val controller = EmptyItemController()
        // The holder takes the same view and controller that the router gets below.
        val holder = EmptyItemBuilder.EmptyItemHolder(
            view,
            controller,
            updateDataPublishSubject as gp4.s<Triple<() -> Int, EmptyItemData, Any>>,
            lifecycleChangePublishSubject
        )
        // The injector joins the holder with the builder's dependency.
        return EmptyItemRouter(view, controller, ItemInjector(holder, builder.dependency))
    }

    /**
     * Wraps the linker it is given with both subjects.
     */
    override fun createHolder(
        linker: EmptyItemRouter,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, EmptyItemData, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ) = LinkerViewHolder(linker, updateDataPublishSubject, lifecycleChangePublishSubject)
}
