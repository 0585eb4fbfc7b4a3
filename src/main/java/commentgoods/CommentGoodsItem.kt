/*
 * Wires the goods-card feed row into the framework's builder, component and linker units. The
 * builder makes an empty FrameLayout, and the module carries the view, the controller and two
 * streams. The component injects a presenter over that view, plus both streams, into the
 * controller. The linker ties view, controller and component together.
 */
package commentgoods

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

/** The feed row of a comment's goods card: a row unit with an empty view of its own. */
class CommentGoodsItemBuilder(dependency: Dependency) :
    BaseBuilder2<View, CommentGoodsItemLinker, CommentGoodsItemBuilder.Dependency>(dependency) {

    interface Dependency

    class ItemModule(
        view: View,
        controller: CommentGoodsItemController,
        val updateObservable: fq4.b<Triple<() -> Int, Any, Any?>>,
        val lifecycleObservable: fq4.b<Pair<LifecycleEvent, Int>>
    ) : BaseRouter<View, CommentGoodsItemController>(view, controller)

    /**
     * The row's view is a bare FrameLayout made with the parent's context; nothing is inflated
     * from a layout resource.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(parentViewGroup.context)
}

class CommentGoodsItemController : ItemController<BasePresenter<View>, CommentGoodsItemController, CommentGoodsItemLinker, Any>()

class CommentGoodsItemComponent(
    private val module: CommentGoodsItemBuilder.ItemModule,
    val dependency: CommentGoodsItemBuilder.Dependency
) : BaseComponent<CommentGoodsItemController> {

    /**
     * Must run before the controller is used, since it sets the presenter and both observables.
     * The update stream carries an Int supplier, the item and an optional payload.
     */
    override fun inject(controller: CommentGoodsItemController) {
        controller.presenter = BasePresenter(module.view)
        controller.updateDateObservable = module.updateObservable
        controller.lifecycleObservable = module.lifecycleObservable
    }

    class Builder {
        lateinit var dependency: CommentGoodsItemBuilder.Dependency
        lateinit var module: CommentGoodsItemBuilder.ItemModule
    }
}

class CommentGoodsItemLinker(view: View, controller: CommentGoodsItemController, component: CommentGoodsItemComponent) :
    BaseComponent2<View, CommentGoodsItemController, CommentGoodsItemLinker, CommentGoodsItemComponent>(view, controller, component)
