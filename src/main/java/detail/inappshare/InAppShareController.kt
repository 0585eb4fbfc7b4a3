/*
 * Turns the share TextView into a one-tap shortcut for sending the current note to a suggested
 * user inside the app. In onAttach, every widget event that names an in-app share user fills in
 * the label, caches the note and its GenericInfo, and decides whether the extension container is
 * visible. The click subscription reads those cached fields, so taps before the first such event
 * only fire tracking. A handled tap sends the note through the IM service, opens a
 * RecommendSharePopup over the activity content, marks the info as shared and removes the label
 * with a transition.
 */
package detail.inappshare

import android.os.Bundle
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.xingin.com.spi.im.IIMProxy
import asyncwidget.SizeChangeEvent
import com.xingin.entities.followfeed.GenericInfo
import com.xingin.entities.im.ShareTargetBean
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.video.VideoFeedItemView
import com.xingin.spi.service.ServiceLoader
import contextwrapper.ContextWrapper
import extension.bindAutoDispose
import extension.setGone
import extension.setVisible
import framework.BaseController
import immersive.ViewModelHolder
import io.reactivex.Observable
import notetrack.NoteFeedTrackHelper
import pageintent.PageIntent
import recommendshare.RecommendShareConfig
import recommendshare.RecommendSharePopup
import sharenote.NoteShareContent
import tracker.ClickTrackRegistry
import tracker.InteractionType
import tracker.throttleClicks
import tracker.withClickTrack

class InAppShareController : BaseController<InAppShareView, InAppShareController, InAppShareLinker>() {
  /**
   * These lateinit fields must be assigned from outside before onAttach runs; reading one earlier
   * throws UninitializedPropertyAccessException.
   */
  lateinit var contextWrapper: ContextWrapper
  lateinit var container: VideoFeedItemView
  lateinit var itemImmersiveModeUtils: ViewModelHolder
  lateinit var asyncWidgetEntityObservable: Observable<Triple<() -> Int, NoteFeed, SizeChangeEvent>>
  lateinit var pageIntentImpl: PageIntent

  /**
   * Holds the note from the latest filtered event. It stays null until one arrives, and while it
   * is null the click handler returns early.
   */
  private var noteFeed: NoteFeed? = null
  private var genericInfo: GenericInfo? = null

  /**
   * A single 250ms transition is shared by the fade-in and the removal, so both container layout
   * changes animate at the same pace.
   */
  private val transitionSet: TransitionSet = AutoTransition().setDuration(250)

  override fun onAttach(bundle: Bundle?) {
    super.onAttach(bundle)
    // Only events whose GenericInfo has an inAppShareUser pass, and the !! reads below rely on
    // this filter.
    asyncWidgetEntityObservable.filter {
      it.third.genericInfo?.inAppShareUser != null
    }.bindAutoDispose(this, {
      presenter.shareTextView.text = presenter.shareTextView.resources.getString(
        R.string.matrix_inapp_share_to,
        it.third.genericInfo!!.inAppShareUser!!.nickname
      )
      noteFeed = it.second
      genericInfo = it.third.genericInfo
      presenter.shareTextView.run {
        // The layoutParams are edited in place, so the view must already have params from a
        // parent.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        maxLines = 1
        textSize = 14f
        ellipsize = TextUtils.TruncateAt.END
      }
      container.findViewById<FrameLayout>(R.id.noteContentExtensionContainerView)
        .run {
          alpha = 1f
        }

      // hidden while the page intent flag is on and the item is in immersive mode
      container
        .findViewById<FrameLayout>(R.id.noteContentExtensionContainerView)
        .setVisible(
          !(pageIntentImpl.isGoodsAdsCardOptEnabled() && itemImmersiveModeUtils.enabled),
          null
        )
      // The fade-in only runs when inAppShareShown is exactly false; true or null shows the label
      // at once.
      if (genericInfo?.inAppShareShown == false) {
        presenter.shareTextView.alpha = 0f
        presenter.shareTextView.animate().alpha(1f).setDuration(250L).start()
        TransitionManager.beginDelayedTransition(container, transitionSet)
      }
    }, {})
    // The same point id is registered here and passed to withClickTrack below.
    ClickTrackRegistry.registerPoint(33116)
    // Clicks are throttled to one per 500ms before tracking. The track lambda sends the note id,
    // or an empty string if no entity has arrived yet.
    presenter.shareTextView.throttleClicks(500L).withClickTrack(InteractionType.CLICK, 33116) {
      NoteFeedTrackHelper.trackInAppShareClick(noteFeed?.id ?: "")
    }.bindAutoDispose(this, {
      if (noteFeed == null) return@bindAutoDispose
      genericInfo?.inAppShareUser?.let { inAppShareUser ->
        val recommendUser = ShareTargetBean(
          userId = inAppShareUser.user_id,
          fromInApp = true
        )
        // Both the send and the popup need an activity. Without one, the tap still marks the info
        // as shared and removes the label.
        if (contextWrapper.getActivity() != null) {
          ServiceLoader.with(IIMProxy::class.java).service?.shareDirectlyToUserSilently(
            contextWrapper.getActivity()!!,
            NoteShareContent.from(noteFeed!!),
            recommendUser,
            null
          )
          // linker is copied into a local so the null check allows a smart cast.
          val linkerAny = linker
          if (linkerAny != null) {
            (linkerAny.controller.presenter.shareTextView.rootView.findViewById<View>(android.R.id.content) as? FrameLayout)
              ?.let {
                RecommendSharePopup(
                  it,
                  recommendUser,
                  RecommendShareConfig.Source.VIDEO_FEED,
                  linkerAny.component,
                  "recommend_share",
                ).attach()
              }
          }
        }
      }
      // This runs on every tap that gets past the null note check, whether or not a share user or
      // activity was present.
      genericInfo?.inAppShared = true
      container.findViewById<FrameLayout>(R.id.noteContentExtensionContainerView)
        ?.run {
          // The label is removed before the transition starts and the container is then hidden, so
          // the container collapses over 250ms.
          this.removeView(presenter.shareTextView)
          TransitionManager.beginDelayedTransition(container, transitionSet)
          setGone()
        }
    }, {})
  }

}
