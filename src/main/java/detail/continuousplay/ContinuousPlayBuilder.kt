/*
 * Builds the continuous-play button and its router. inflateView creates a VideoContinuousPlayView
 * in code and gives it a fixed id. buildRouter reuses a saved view or creates a new one, then
 * pairs it with a new ContinuousPlayInteractor. It wires both, together with the parent
 * Dependency, into a PlayNextInjector and returns them as a ContinuousPlayRouter. Dependency
 * supplies a TrackDataHelper and an EventHelper, the same types as the interactor's lateinit
 * fields.
 */
package detail.continuousplay

import android.view.LayoutInflater
import android.view.ViewGroup
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.video.playnext.VideoContinuousPlayView
import inject.BuilderChecks
import linker.BaseBuilder2
import linker.BaseComponent
import linker.BaseRouter
import playevent.EventHelper
import trackdata.TrackDataHelper
import java.util.Objects

class ContinuousPlayBuilder(dependency: Dependency) : BaseBuilder2<VideoContinuousPlayView, ContinuousPlayRouter, ContinuousPlayBuilder.Dependency>(dependency) {

    interface Dependency {
        fun provideTrackDataHelper(): TrackDataHelper
        fun getEventHelper(): EventHelper
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoContinuousPlayView {
        return VideoContinuousPlayView(parentViewGroup.context).apply {
            // The view is constructed in code rather than inflated from a layout, so its id has to
            // be assigned here.
            id = R.id.matrix_detail_feed_item_continuous_btn
        }
    }

    fun buildRouter(parentViewGroup: ViewGroup, savedViewState: VideoContinuousPlayView?): ContinuousPlayRouter {
        // A saved view is reused as it is; createView runs only when savedViewState is null.
        val view = savedViewState ?: createView(parentViewGroup)
        val controller = ContinuousPlayInteractor()
        // Assembles the injector from its module and parent dependency
        val componentBuilder = PlayNextInjector.Builder()
        val parentDependency = dependency
        // Throws NullPointerException here if no parent dependency was supplied, before it is
        // stored on the component builder.
        Objects.requireNonNull(parentDependency)
        componentBuilder.component = parentDependency
        componentBuilder.module = ContinuousPlayViewRouter(view, controller)
        BuilderChecks.checkBuilderRequirement(componentBuilder.component, Dependency::class.java)
        val component = PlayNextInjector(componentBuilder.module, componentBuilder.component)

        return ContinuousPlayRouter(view, controller, component)
    }

    /**
     * Component type carried by ContinuousPlayRouter, bound through BaseComponent to
     * ContinuousPlayInteractor.
     */
    interface ContinuousPlayComponent : BaseComponent<ContinuousPlayInteractor>

    /**
     * Router used as the injector module; it holds the same view and interactor instances as the
     * returned ContinuousPlayRouter.
     */
    class ContinuousPlayViewRouter(view: VideoContinuousPlayView, controller: ContinuousPlayInteractor) :
        BaseRouter<VideoContinuousPlayView, ContinuousPlayInteractor>(view, controller)

}
