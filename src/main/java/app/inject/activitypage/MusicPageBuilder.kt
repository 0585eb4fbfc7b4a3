/*
 * Builds the music page, whose view comes from a layout inflation. Its dependency interface joins
 * the page controller's component with the header and body builders' components. MusicPageWiring
 * is a router that holds the page view, the controller, the activity and two subjects.
 */
package app.inject.activitypage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import arch.BaseBuilder2
import arch.BaseComponent
import arch.BaseRouter
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.matrix.R
import fq4.d
import musicbody.MusicBodyBuilder
import belnevex.BelneVexBuilder

class MusicPageBuilder :
  BaseBuilder2<View, MusicPageNode, MusicPageBuilder.PageDependency>(
    EmptyMusicPageDependency()) {

  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View {
    // attachToRoot is false, so the caller adds the returned view to a parent itself.
    return inflater.inflate(R.layout.matrix_music_page_layout, parentViewGroup, false)
  }

  /**
   * MusicPageNode hands this one dependency object to both BelneVexBuilder and MusicBodyBuilder,
   * so it must satisfy both Component interfaces.
   */
  interface MusicPageDependencies : BaseComponent<MusicPageController>, BelneVexBuilder.Component, MusicBodyBuilder.Component

  interface PageDependency

  class MusicPageWiring(view: View, controller: MusicPageController, @JvmField val activity: XhsActivity)
    : BaseRouter<View, MusicPageController>(view, controller) {
    // Keeps the latest params: the header subscribes after the page's controller has sent them.
    @JvmField val paramsSubject = fq4.b<MusicPageParams>()
    @JvmField val bottomVisibleSubject = d<Int>()
  }
}
