package musicbody

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xingin.matrix.R
import framework.BaseBuilder2
import framework.BaseComponent2
import framework.BaseController
import framework.BaseRouter

/** The music page's body, below the header: its view scrolls the header away. */
class MusicBodyBuilder(dependency: Component) : BaseBuilder2<View, MusicBodyRouter, MusicBodyBuilder.Component>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View =
        inflater.inflate(R.layout.matrix_music_body_layout, parentViewGroup, false)

    /** What the body takes from the page. */
    interface Component

    class Module(view: View, controller: MusicBodyController) : BaseRouter<View, MusicBodyController>(view, controller)
}

class MusicBodyController : BaseController<Any, MusicBodyController, MusicBodyRouter>()

class MusicBodyInjector(val module: MusicBodyBuilder.Module, val dependency: MusicBodyBuilder.Component) {
    class Builder {
        lateinit var dependency: MusicBodyBuilder.Component
        lateinit var module: MusicBodyBuilder.Module
    }
}

class MusicBodyRouter(view: View, controller: MusicBodyController, component: MusicBodyInjector) :
    BaseComponent2<View, MusicBodyController, MusicBodyRouter, MusicBodyInjector>(view, controller, component)
