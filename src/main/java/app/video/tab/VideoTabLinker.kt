/*
 * Wires the video tab's child components. On construction it gives the presenter an orientation
 * listener and a tracker provider taken from the component. On attach it builds and attaches a
 * preload child and, when a locally stored switch is on, adds a text tip view. The two tip scopes
 * are built lazily on first access, both by the same steps: create the view from the parent view,
 * pair it with a new controller, check the parent dependency, build the injection component and
 * wrap all three in a scope. TabAttachFunction adds the volume tip to the layout when a volume tip
 * event arrives.
 */
package app.video.tab

import android.content.res.Resources
import android.util.TypedValue
import android.widget.FrameLayout
import com.xingin.matrix.detail.page.videotab.VideoTabContainerView
import framework.BaseComponent2
import inject.InjectChecks
import note.NoteRepository
import player.VideoPlayerHelper
import app.feedback.injection.PreLoadInteractor
import app.feedback.injection.PreLoadRouter
import storage.LocalStore
import texttip.TextBuilder
import texttip.TextComponentImpl
import texttip.TextController
import texttip.TextScope
import track.TrackHelper
import app.detail.volumetip.VolumeTipBuilder
import app.detail.volumetip.VolumeTipComponentImpl
import app.detail.volumetip.VolumeTipController
import app.detail.volumetip.VolumeTipScope
import java.util.Objects

class VideoTabLinker(view: VideoTabContainerView, controller: VideoTabController, contract: VideoTabContainerController.Component) :
    BaseComponent2<VideoTabContainerView, VideoTabController, VideoTabLinker, VideoTabContainerController.Component>(view, controller, contract) {

    lateinit var noteRepository: NoteRepository

    lateinit var floatingController: PreLoadInteractor
    lateinit var videoPlayerHelper: VideoPlayerHelper

    lateinit var trackHelper: TrackHelper

    /**
     * NONE mode skips locking, so the first getTextTip call must not race with another thread.
     */
    private val textTipLazy = lazy(LazyThreadSafetyMode.NONE) {
        val builder = TextBuilder(contract)
        val tipView = builder.createView(view)
        val tipController = TextController()
        val componentBuilder = TextComponentImpl.Builder()
        val dependency = builder.getDependency()
        // Throws a NullPointerException if the builder gives no dependency, before that dependency
        // is stored on the component builder.
        Objects.requireNonNull(dependency)
        componentBuilder.parentComponent = dependency
        componentBuilder.module = TextBuilder.Module(tipView, tipController)
        // Confirms that the parent satisfies TextBuilder.ParentComponent before the component is
        // built from it.
        InjectChecks.checkBuilderRequirement(componentBuilder.parentComponent, TextBuilder.ParentComponent::class.java)
        val textComponent = TextComponentImpl(componentBuilder.module, componentBuilder.parentComponent)
        TextScope(tipView, tipController, textComponent)
    }

    /**
     * Built the same way as the text tip, but with the volume tip router as the module and
     * Dependency as the required parent type.
     */
    private val volumeTipLazy = lazy(LazyThreadSafetyMode.NONE) {
        val builder = VolumeTipBuilder(contract)
        val tipView = builder.createView(view)
        val tipController = VolumeTipController()
        val componentBuilder = VolumeTipComponentImpl.Builder()
        val dependency = builder.getDependency()
        Objects.requireNonNull(dependency)
        componentBuilder.parentComponent = dependency
        componentBuilder.module = VolumeTipBuilder.VolumeTipRouter(tipView, tipController)
        InjectChecks.checkBuilderRequirement(componentBuilder.parentComponent, VolumeTipBuilder.Dependency::class.java)
        val volumeTipComponent = VolumeTipComponentImpl(componentBuilder.module, componentBuilder.parentComponent)
        VolumeTipScope(tipView, tipController, volumeTipComponent)
    }

    /**
     * The casts throw ClassCastException unless the presenter is a VideoTabPresenter and the
     * contract is a VideoTabComponentImpl.
     */
    init {
        val presenter = controller.presenter as VideoTabPresenter
        val component = contract as VideoTabComponentImpl
        val screenOrientationListener = component.component.screenOrientationListener
        Objects.requireNonNull(screenOrientationListener, "Cannot return null from a non-@Nullable component method")
        // This must be set before anything reads the presenter's stateHolder, because that lazy
        // reads the lateinit listener.
        presenter.screenOrientationListener = screenOrientationListener
        presenter.trackerProvider = component.callbackProvider.get()
    }

    override fun onAttach() {
        super.onAttach()
        // Each attach builds a fresh preload router and replaces the previous floatingController
        // reference.
        floatingController = PreLoadRouter(component).build()
        attachChild(floatingController)
        // The text tip is shown only when the stored switch is true, and it defaults to false when
        // the key is absent.
        if (LocalStore.getDefault().getBoolean("video_3_pool_switch", false)) {
            // This guard keeps a second attach from adding the same tip view twice.
            if (!children.contains(getTextTip())) {
                val layoutParams = FrameLayout.LayoutParams(-2, -2)
                // The view is wrap-content in both dimensions and is placed 40dp from the top and
                // 10dp from the start, converted with system display density.
                layoutParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).toInt()
                layoutParams.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
                view.addView(getTextTip().view, layoutParams)
                attachChild(getTextTip())
            }
        }
    }

    /**
     * The first call builds the text tip scope; later calls return the same instance.
     */
    fun getTextTip(): TextScope {
        return textTipLazy.value
    }

    fun getVolumeTip(): VolumeTipScope {
        return volumeTipLazy.value
    }
}
