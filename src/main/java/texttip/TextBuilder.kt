/*
 * Declares the pieces of the tip unit. The builder inflates the tip's TextView from its layout,
 * and the component's inject gives the controller a plain BasePresenter over the module's view.
 * The scope then binds view, controller and component, and the controller adds no behaviour of its
 * own.
 */
package texttip

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.BaseRouter
import com.xingin.foundation.framework.v2.Controller
import com.xingin.matrix.detail.feed.R

/** The video tab's text tip, a line over the page saying which feed pool the tab runs on. */
class TextBuilder(dependency: Any) : BaseBuilder2<TextView, TextScope, Any>(dependency) {
    /** The page the tip is built on. */
    interface ParentComponent

    class Module(view: TextView, controller: TextController) : BaseRouter<TextView, TextController>(view, controller)

    /**
     * attachToRoot is false, so the parent adds the view later, and the cast assumes the layout's
     * root is a TextView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TextView =
        inflater.inflate(R.layout.matrix_video_tab_text_tip, parentViewGroup, false) as TextView
}

class TextController : Controller<BasePresenter<TextView>, TextController, TextScope>()

class TextComponentImpl(private val module: TextBuilder.Module, @Suppress("UNUSED_PARAMETER") parentComponent: Any) :
    BaseComponent<TextController> {
    override fun inject(controller: TextController) {
        controller.presenter = BasePresenter(module.view)
    }

    /**
     * Both fields are lateinit and must be set before they are read.
     */
    class Builder {
        lateinit var parentComponent: Any
        lateinit var module: TextBuilder.Module
    }
}

class TextScope(view: TextView, controller: TextController, component: TextComponentImpl) :
    BaseComponent2<TextView, TextController, TextScope, TextComponentImpl>(view, controller, component)
