/*
 * Assembles a feed row unit whose view is a bare FrameLayout. The builder makes the view, and
 * ItemModule carries it with the controller and the row's update and lifecycle streams.
 * RelationMergeItemComponent.inject hands these to the controller, and the linker joins view,
 * controller and component. The module must exist before inject runs, since inject reads all three
 * of its values.
 */
package relationmerge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.BaseRouter
import itembinder.ItemController
import itembinder.LifecycleEvent

/** The feed row of a merged relation: a row unit with an empty view of its own. */
class RelationMergeItemBuilder(dependency: Dependency) :
    BaseBuilder2<View, RelationMergeItemLinker, RelationMergeItemBuilder.Dependency>(dependency) {

    /**
     * Empty: the row asks nothing of its parent.
     */
    interface Dependency

    class ItemModule(
        view: View,
        controller: RelationMergeItemController,
        val updateObservable: fq4.b<Triple<() -> Int, Any, Any?>>,
        val lifecycleObservable: fq4.b<Pair<LifecycleEvent, Int>>
    ) : BaseRouter<View, RelationMergeItemController>(view, controller)

    /**
     * The inflater goes unused, and the new FrameLayout is not attached to the parent.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(parentViewGroup.context)
}

class RelationMergeItemController : ItemController<BasePresenter<View>, RelationMergeItemController, RelationMergeItemLinker, Any>()

class RelationMergeItemComponent(
    private val module: RelationMergeItemBuilder.ItemModule,
    val dependency: RelationMergeItemBuilder.Dependency
) : BaseComponent<RelationMergeItemController> {

    override fun inject(controller: RelationMergeItemController) {
        // The presenter wraps the module's own view, so presenter and router share one
        // FrameLayout.
        controller.presenter = BasePresenter(module.view)
        controller.updateDateObservable = module.updateObservable
        controller.lifecycleObservable = module.lifecycleObservable
    }

    /**
     * Reading either lateinit field before it has been set throws.
     */
    class Builder {
        lateinit var dependency: RelationMergeItemBuilder.Dependency
        lateinit var module: RelationMergeItemBuilder.ItemModule
    }
}

class RelationMergeItemLinker(view: View, controller: RelationMergeItemController, component: RelationMergeItemComponent) :
    BaseComponent2<View, RelationMergeItemController, RelationMergeItemLinker, RelationMergeItemComponent>(view, controller, component)
