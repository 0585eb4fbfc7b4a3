package camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import camerapage.CameraLinker
import framework.BaseBuilder2
import framework.BaseController
import framework.BaseRouter

/** A child of the music page's header: its view sits in the header's detail container. */
class CameraBuilder(dependency: ParentComponent) : BaseBuilder2<View, CameraLinker, CameraBuilder.ParentComponent>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View = FrameLayout(parentViewGroup.context)

    /** What the child takes from the header. */
    interface ParentComponent

    class Module(view: View, controller: CameraPresenter) : BaseRouter<View, CameraPresenter>(view, controller)
}

class CameraPresenter : BaseController<Any, CameraPresenter, CameraLinker>()

class CameraComponentImpl(val module: CameraBuilder.Module, val parentComponent: CameraBuilder.ParentComponent) {
    class Builder {
        lateinit var parentComponent: CameraBuilder.ParentComponent
        lateinit var module: CameraBuilder.Module
    }
}
