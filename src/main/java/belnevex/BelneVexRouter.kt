/*
 * Attaches the header's two children, camera and lyrics, when the router attaches. For each child,
 * a builder made from the shared scope creates a view inside detailContainer. A presenter and a
 * component are then wired from that builder's dependency, and a linker built from all three is
 * attached as a child, with its view added to the same container.
 */
package belnevex

import android.view.View
import android.widget.LinearLayout
import camera.CameraBuilder
import camera.CameraComponentImpl
import camera.CameraPresenter
import camerapage.CameraLinker
import com.xingin.matrix.R
import com.xingin.matrix.music.header.BelneVexController
import framework.BaseComponent2
import lyrics.LyricsBuilder
import lyrics.LyricsComponentImpl
import lyrics.LyricsLinker
import lyrics.LyricsPresenter
import java.util.Objects

class BelneVexRouter(
    view: View,
    controller: BelneVexController,
    scope: BelneVexBuilder.BelneVexScope
) :
    BaseComponent2<View, BelneVexController, BelneVexRouter, BelneVexBuilder.BelneVexScope>(
        view,
        controller,
        scope
    ) {

    /**
     * Both builders are created once from the scope, which implements each child's
     * ParentComponent, and they are reused every time onAttach runs.
     */
    private val cameraBuilder = CameraBuilder(scope)
    private val lyricsBuilder = LyricsBuilder(scope)

    override fun onAttach() {
        super.onAttach()

        // Each child is built by hand: view, presenter, component, then its linker.
        val camera = cameraBuilder.createView(view.findViewById<LinearLayout>(R.id.detailContainer))
        val detailPopUpPresenter = CameraPresenter()
        val cameraComponentBuilder = CameraComponentImpl.Builder()
        val cameraDependency = cameraBuilder.dependency
        // Throws a NullPointerException if the builder has no dependency, before anything is wired
        // or attached.
        Objects.requireNonNull(cameraDependency)
        cameraComponentBuilder.parentComponent = cameraDependency
        cameraComponentBuilder.module = CameraBuilder.Module(camera, detailPopUpPresenter)
        ah1.m1.e(cameraComponentBuilder.parentComponent, CameraBuilder.ParentComponent::class.java)
        val cameraComponent = CameraComponentImpl(cameraComponentBuilder.module, cameraComponentBuilder.parentComponent)
        val cameraLinker = CameraLinker(camera, detailPopUpPresenter, cameraComponent)
        // The linker is attached as a child before its view enters the container. The camera view
        // is added first, so it comes before the lyrics view in the container's child order.
        attachChild(cameraLinker)
        view.findViewById<LinearLayout>(R.id.detailContainer).addView(cameraLinker.view)
        // The lyrics child goes through the same steps with its own builder, presenter and
        // component.
        val lyric = lyricsBuilder.createView(view.findViewById<LinearLayout>(R.id.detailContainer))
        val detailPopUpPresenter0 = LyricsPresenter()
        val lyricsComponentBuilder = LyricsComponentImpl.Builder()
        val lyricsDependency = lyricsBuilder.dependency
        Objects.requireNonNull(lyricsDependency)
        lyricsComponentBuilder.parentComponent = lyricsDependency
        lyricsComponentBuilder.module = LyricsBuilder.Module(lyric, detailPopUpPresenter0)
        ah1.m1.e(lyricsComponentBuilder.parentComponent, LyricsBuilder.ParentComponent::class.java)
        val lyricsComponent = LyricsComponentImpl(lyricsComponentBuilder.module, lyricsComponentBuilder.parentComponent)
        val lyricsLinker = LyricsLinker(lyric, detailPopUpPresenter0, lyricsComponent)
        attachChild(lyricsLinker)
        view.findViewById<LinearLayout>(R.id.detailContainer).addView(lyricsLinker.view)
    }

}
