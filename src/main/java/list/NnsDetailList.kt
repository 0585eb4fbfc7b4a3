// The NNS detail page's list unit: a view of its own, placed after the header in the page's content.
package list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.BaseRouter
import com.xingin.foundation.framework.v2.Controller

class NnsDetailListBuilder(dependency: NnsDetailListBuilder.ComponentDependencies) :
    BaseBuilder2<View, NnsDetailListLinker, NnsDetailListBuilder.ComponentDependencies>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(parentViewGroup.context)

    /** What the list takes from the page. */
    interface ComponentDependencies

    class Module(view: View, controller: NnsDetailListPresenter) : BaseRouter<View, NnsDetailListPresenter>(view, controller)

    interface Component : BaseComponent<NnsDetailListPresenter>
}

/** The list's controller. */
class NnsDetailListPresenter : Controller<BasePresenter<View>, NnsDetailListPresenter, NnsDetailListLinker>()

/** Makes the list's component: it gives the controller a presenter of the module's view. */
object DaggerNnsDetailListComponent {
    @JvmStatic
    fun builder() = Builder()

    class Builder {
        private var module: NnsDetailListBuilder.Module? = null

        fun dependency(dependency: NnsDetailListBuilder.ComponentDependencies) = this

        fun module(module: NnsDetailListBuilder.Module) = apply { this.module = module }

        fun build(): NnsDetailListBuilder.Component {
            val view = module!!.view
            return object : NnsDetailListBuilder.Component {
                override fun inject(controller: NnsDetailListPresenter) {
                    controller.presenter = BasePresenter(view)
                }
            }
        }
    }
}

/** The NNS detail page's list unit. */
class NnsDetailListLinker(view: View, controller: NnsDetailListPresenter, component: NnsDetailListBuilder.Component) :
    com.xingin.foundation.framework.v2.BaseComponent2<View, NnsDetailListPresenter, NnsDetailListLinker, NnsDetailListBuilder.Component>(view, controller, component)
