/*
 * Declares the lyrics child unit of the music page's header. A builder gives it an empty
 * FrameLayout as its view, a router module pairs that view with the presenter, and a component
 * holder keeps the module together with the header's dependency.
 */
package lyrics

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import framework.BaseBuilder2
import framework.BaseComponent2
import framework.BaseController
import framework.BaseRouter

/** A child of the music page's header, after the camera child in the header's detail container. */
class LyricsBuilder(dependency: ParentComponent) : BaseBuilder2<View, LyricsLinker, LyricsBuilder.ParentComponent>(dependency) {

    /**
     * Creates an empty FrameLayout in the parent's context without adding it to the parent.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(parentViewGroup.context)

    /** What the child takes from the header. */
    interface ParentComponent

    class Module(view: View, controller: LyricsPresenter) : BaseRouter<View, LyricsPresenter>(view, controller)
}

class LyricsPresenter : BaseController<Any, LyricsPresenter, LyricsLinker>()

class LyricsComponentImpl(val module: LyricsBuilder.Module, val parentComponent: LyricsBuilder.ParentComponent) {
    class Builder {
        lateinit var parentComponent: LyricsBuilder.ParentComponent
        /**
         * Reading either lateinit field before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var module: LyricsBuilder.Module
    }
}

class LyricsLinker(view: View, controller: LyricsPresenter, component: LyricsComponentImpl) :
    BaseComponent2<View, LyricsPresenter, LyricsLinker, LyricsComponentImpl>(view, controller, component)
