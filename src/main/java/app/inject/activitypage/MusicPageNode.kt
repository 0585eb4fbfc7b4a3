/*
 * Attaches the music page's two child sections, a header and a body. Both are built from the same
 * page dependencies. For each section, onAttach creates a view, a controller and an injector
 * component, then wraps them in a router. It attaches that router as a child and inserts its view
 * at a fixed index.
 */
package app.inject.activitypage

import ah1.m1
import android.view.View
import android.view.ViewGroup
import app.inject.activitypage.MusicPageBuilder.MusicPageDependencies
import arch.BaseComponent2
import com.xingin.matrix.music.header.BelneVexController
import java.util.Objects
import musicbody.MusicBodyBuilder
import musicbody.MusicBodyController
import musicbody.MusicBodyInjector
import musicbody.MusicBodyRouter
import belnevex.BelneVexBuilder
import belnevex.BelneVexRouter
import belnevex.MusicInjector

class MusicPageNode(view: View, controller: MusicPageController, dependencies: MusicPageDependencies) :
  BaseComponent2<View, MusicPageController, MusicPageNode, MusicPageDependencies>(view, controller, dependencies) {
  /**
   * Both child builders receive the same dependencies object, which is why MusicPageDependencies
   * extends both Component interfaces.
   */
  private val headerBuilder = BelneVexBuilder(dependencies)
  private val bodyBuilder = MusicBodyBuilder(dependencies)

  override fun onAttach() {
    super.onAttach()

    // Header section, placed first in the page.
    val headerView = headerBuilder.createView(view as ViewGroup)
    val headerController = BelneVexController()
    val headerComponentBuilder = MusicInjector.Builder()
    val headerDependency = headerBuilder.getDependency()
    // Throws NullPointerException here if the builder yields no dependency, before the component
    // is assembled.
    Objects.requireNonNull(headerDependency)
    headerComponentBuilder.dependency = headerDependency
    headerComponentBuilder.module = BelneVexBuilder.BelneVexView(headerView, headerController)
    m1.e(headerComponentBuilder.dependency, BelneVexBuilder.Component::class.java)
    val headerComponent = MusicInjector(headerComponentBuilder.module, headerComponentBuilder.dependency)
    val headerRouter = BelneVexRouter(headerView, headerController, headerComponent)
    // The header router is attached as a child before its view is inserted at index 0, so it sits
    // above any children the inflated layout already has.
    attachChild(headerRouter)
    (view as ViewGroup).addView(headerRouter.view, 0)

    // Body section, placed below the header.
    val bodyView = bodyBuilder.createView(view as ViewGroup)
    val bodyComponent = MusicBodyController()
    val bodyComponentBuilder = MusicBodyInjector.Builder()
    val bodyDependency = bodyBuilder.getDependency()
    // The same null check as for the header, applied to the body builder's dependency.
    Objects.requireNonNull(bodyDependency)
    bodyComponentBuilder.dependency = bodyDependency
    bodyComponentBuilder.module = MusicBodyBuilder.Module(bodyView, bodyComponent)
    m1.e(bodyComponentBuilder.dependency, MusicBodyBuilder.Component::class.java)
    val bodyComponent2 = MusicBodyInjector(bodyComponentBuilder.module, bodyComponentBuilder.dependency)
    val bodyRouter = MusicBodyRouter(bodyView, bodyComponent, bodyComponent2)
    // The body goes to index 1, directly after the header inserted above, so the two sections stay
    // first and second in the page view.
    attachChild(bodyRouter)
    (view as ViewGroup).addView(bodyRouter.view, 1)
  }
}
