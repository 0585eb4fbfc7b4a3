// The NNS detail page's header unit: a view of its own, placed first in the page's content.
package header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.BaseRouter
import com.xingin.foundation.framework.v2.Controller
import linker.NnsDetailHeaderLinker

class NnsDetailHeaderBuilder(dependency: NnsDetailHeaderBuilder.ComponentDependencies) :
    BaseBuilder2<View, NnsDetailHeaderLinker, NnsDetailHeaderBuilder.ComponentDependencies>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(parentViewGroup.context)

    /** What the header takes from the page. */
    interface ComponentDependencies

    class Module(view: View, controller: NnsDetailHeaderPresenter) : BaseRouter<View, NnsDetailHeaderPresenter>(view, controller)

    interface Component : BaseComponent<NnsDetailHeaderPresenter>
}

/** The header's controller. */
class NnsDetailHeaderPresenter : Controller<BasePresenter<View>, NnsDetailHeaderPresenter, NnsDetailHeaderLinker>()

/** Makes the header's component: it gives the controller a presenter of the module's view. */
object DaggerNnsDetailHeaderComponent {
    @JvmStatic
    fun builder() = Builder()

    class Builder {
        private var module: NnsDetailHeaderBuilder.Module? = null

        fun dependency(dependency: NnsDetailHeaderBuilder.ComponentDependencies) = this

        fun module(module: NnsDetailHeaderBuilder.Module) = apply { this.module = module }

        fun build(): NnsDetailHeaderBuilder.Component {
            val view = module!!.view
            return object : NnsDetailHeaderBuilder.Component {
                override fun inject(controller: NnsDetailHeaderPresenter) {
                    controller.presenter = BasePresenter(view)
                }
            }
        }
    }
}
