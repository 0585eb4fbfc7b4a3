/*
 * Builds the in-app share entry as a TextView created in code, not inflated from a layout. It also
 * declares what the share feature needs from its host: the context wrapper, the immersive-mode
 * holder, the page intent and the widget-entity stream that InAppShareController filters.
 * ProviderModule routes that TextView to the controller and also carries the video item view.
 */
package detail.inappshare

import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import asyncwidget.SizeChangeEvent
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.video.VideoFeedItemView
import contextwrapper.ContextWrapper
import dagger.Module
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import immersive.ViewModelHolder
import io.reactivex.Observable
import pageintent.PageIntent
import recommendshare.RecommendShareBuilder

class InAppShareBuilder(dependency: InAppShareBuilder.InAppShareDependency) :
  BaseBuilder2<TextView, InAppShareLinker, InAppShareBuilder.InAppShareDependency>(dependency) {
  /**
   * Extends RecommendShareBuilder.ParentComponent, so the linker's component can be handed to
   * RecommendSharePopup after a share.
   */
  interface InAppShareComponent : BaseComponent<InAppShareController>, RecommendShareBuilder.ParentComponent

  @Module
  class ProviderModule(
    @JvmField val videoView: VideoFeedItemView,
    view: TextView,
    controller: InAppShareController
  ) : BaseRouter<TextView, InAppShareController>(view, controller)

  interface InAppShareDependency {
    fun provideContextWrapper(): ContextWrapper
    fun getItemImmersiveModeUtils(): ViewModelHolder
    fun getAsyncWidgetEntityObservable(): Observable<Triple<() -> Int, NoteFeed, SizeChangeEvent>>
    fun getPageIntent(): PageIntent
  }

  /**
   * The padding turns 24dp horizontal and 7dp vertical into pixels using the system display
   * metrics, not the parent's context. On a 2.0 density screen that gives 48px by 14px. The bold
   * style, white text and rounded background are set here once; text, size and layout params come
   * later from the controller.
   */
  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TextView {
    return TextView(parentViewGroup.context).apply {
      setPadding(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, Resources.getSystem().displayMetrics).toInt()
      )
      setTextColor(resources.getColor(R.color.reds_AlwaysWhite))
      typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      background = resources.getDrawable(R.drawable.red_view_bg_light_secondaryfill_corner8dp)
    }
  }
}
