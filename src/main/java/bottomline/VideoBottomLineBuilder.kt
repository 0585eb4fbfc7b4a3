/*
 * Builds the bottom line unit of a video-feed note item. The builder makes a VideoBottomLineView,
 * which is a plain View, and the Module pairs that view with the interactor as its router. The
 * component injects into the interactor a BasePresenter over the module's view. The controller
 * then joins view, interactor and component in one unit. The component's Builder holds the module
 * and parent component until both are set.
 */
package bottomline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.BaseRouter
import com.xingin.foundation.framework.v2.Controller

/** Builds the line a note item shows along its bottom in the video feed. */
class VideoBottomLineBuilder(dependency: ParentComponent) :
    BaseBuilder2<VideoBottomLineView, VideoBottomLineController, VideoBottomLineBuilder.ParentComponent>(dependency) {

    /**
     * This is empty, so the line takes nothing from its parent.
     */
    interface ParentComponent

    /**
     * Makes a bare view from the inflater's context and does not use parentViewGroup.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoBottomLineView = VideoBottomLineView(inflater.context)

    class Module(view: VideoBottomLineView, interactor: VideoBottomLineInteractor) :
        BaseRouter<VideoBottomLineView, VideoBottomLineInteractor>(view, interactor)
}

class VideoBottomLineView(context: Context) : View(context)

class VideoBottomLineInteractor : Controller<BasePresenter<VideoBottomLineView>, VideoBottomLineInteractor, VideoBottomLineController>()

/** Gives the line's interactor its presenter, over the module's view. */
class VideoBottomLineComponentImpl(private val module: VideoBottomLineBuilder.Module, val parentComponent: VideoBottomLineBuilder.ParentComponent) :
    BaseComponent<VideoBottomLineInteractor> {

    override fun inject(controller: VideoBottomLineInteractor) {
        // The presenter wraps the same view the module was made with, so interactor and router
        // share one view.
        controller.presenter = BasePresenter(module.view)
    }

    class Builder {
        /**
         * Both fields are lateinit, and reading either one before it is set throws
         * UninitializedPropertyAccessException.
         */
        lateinit var module: VideoBottomLineBuilder.Module
        lateinit var parentComponent: VideoBottomLineBuilder.ParentComponent
    }
}

class VideoBottomLineController(view: VideoBottomLineView, interactor: VideoBottomLineInteractor, component: VideoBottomLineComponentImpl) :
    BaseComponent2<VideoBottomLineView, VideoBottomLineInteractor, VideoBottomLineController, VideoBottomLineComponentImpl>(view, interactor, component)
