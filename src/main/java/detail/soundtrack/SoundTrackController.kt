/*
 * Drives the sound track item in the note detail feed. In onAttach it subscribes to visibility,
 * data, widget size, click, configuration, immersive-screen and note content streams, and passes
 * each stream's events to its own listener class. Each subscription goes through
 * subscribeWithScope with this controller. The streams and helpers are lateinit and must be
 * assigned before onAttach reads them. submitSoundTrack reports one impression per note id, and
 * onDetach stops the presenter's cover animation.
 */
package detail.soundtrack

import android.os.Bundle
import arch.BaseController
import asyncwidget.SizeChangeEvent
import clicktrack.ClickTracker
import clicktrack.TrackAction
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.nns.LotteryResponse
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.LCBActivity
import eventhelper.EventHelper
import extensions.subscribeWithScope
import gp4.s_2
import gp4.z
import immersive.ScreenImmersiveChange
import lambdagroup.CapturingLambda
import notecontent.ItemState
import notedata.NoteDataHelper
import notetrack.EventFiller
import notetrack.NnsTypeFiller
import notetrack.SoundTrackIdFiller
import detailtrack.buildNoteTracker
import pageintent.PageIntent
import sharedlambda.StaticLambdas
import sharedstate.SharedState
import trackrequest.TrackRequester
import visibility.ItemVisibilityState

class SoundTrackController : BaseController<SoundTrackPresenter, SoundTrackController, SoundTrackLinker>() {

  /**
   * Each lateinit property is read in onAttach or submitSoundTrack; reading one while it is still
   * unassigned makes Kotlin throw UninitializedPropertyAccessException.
   */
  lateinit var updateDateObservable: s_2<Triple<() -> Int, NoteFeed, Any>>

  lateinit var asyncWidgetsEntityObservable: s_2<Triple<() -> Int, NoteFeed, SizeChangeEvent>>

  lateinit var itemVisibilityStateSubject: fq4.h_2<Pair<Int, ItemVisibilityState>>

  lateinit var noteContentEventSubject: fq4.b<ItemState>

  lateinit var screenImmersiveChangObservable: s_2<ScreenImmersiveChange>

  lateinit var sharedStateSubject: z<SharedState>

  lateinit var activity: XhsActivity

  lateinit var trackRequester: TrackRequester

  lateinit var pageIntentImpl: PageIntent

  lateinit var trackDataHelper: NoteDataHelper

  @JvmField var eventHelper: EventHelper? = null

  /**
   * This holds -1 until the owner supplies the item's real position; submitSoundTrack passes its
   * result to the tracker.
   */
  var indexProvider: () -> Int = { -1 }

  var noteFeed = NoteFeed()

  val eventSubject = fq4.b<Any>()

  val lotterySubject = fq4.b<LotteryResponse>()

  var soundTrackId = ""

  //音乐类型(nns/music)
  var isSoundTrackType = true

  var pendingFlag = false

  var widgetState: SizeChangeEvent? = null

  companion object {

    const val TYPE_MUSIC = "NNS_TYPE_MUSIC"

    const val TYPE_MUSIC_SOUND_TRACK = "NNS_TYPE_SOUND_TRACK"

    @JvmStatic
    fun submitSoundTrack(controller: SoundTrackController) {
      // The tracker fires only when this note id is not yet marked impressed and a sound track id
      // is set. Marking the id afterwards makes later calls for the same note do nothing. Example:
      // isSoundTrackType false with soundTrackId non-empty gives NNS_TYPE_MUSIC.
      if (!controller.trackDataHelper.isImpressed(controller.noteFeed.id) && controller.soundTrackId.isNotEmpty()) {
        val type = if (controller.isSoundTrackType) {
          TYPE_MUSIC_SOUND_TRACK
        } else {
          TYPE_MUSIC
        }
        val tracker = buildNoteTracker(
          controller.noteFeed,
          controller.indexProvider(),
          controller.trackDataHelper,
          false
        )
        tracker.withSoundTrack(SoundTrackIdFiller(controller.soundTrackId))
        tracker.withNnsType(NnsTypeFiller(type))
        tracker.withEvent(EventFiller)
        tracker.track()
        controller.trackDataHelper.markImpressed(controller.noteFeed.id)
      }
    }
  }

  override fun onAttach(savedInstanceState: Bundle?) {
    super.onAttach(savedInstanceState)
    itemVisibilityStateSubject.R(CapturingLambda(this, 2)).subscribeWithScope(this, PlaybackStateListener(this))
    updateDateObservable.subscribeWithScope(this, CoverDataListener(this))
    val updateWidgetEntity = asyncWidgetsEntityObservable.R(StaticLambdas.asyncWidgetsOperator)
    updateWidgetEntity.subscribeWithScope(this, CornerSoundListener(this))
    val view = presenter.view
    // Clicks on the presenter's view are tagged with the CLICK track action, the id 35985 and an
    // NnsEventBuilder for this controller before ConfigDialogShower handles them.
    val clickEvents = ClickTracker.withTrack(ClickTracker.clicks(view), TrackAction.CLICK, 35985, NnsEventBuilder(this))
    clickEvents.subscribeWithScope(this, ConfigDialogShower(this))
    (activity as LCBActivity).configChangesEvent().subscribeWithScope(this, OrientationListener(this))
    screenImmersiveChangObservable.subscribeWithScope(this, PlayStateListener(this))
    noteContentEventSubject.subscribeWithScope(this, VisibilityAlphaListener(this))
  }

  override fun onDetach() {
    super.onDetach()
    // Stopping here disposes the presenter's timer subscription, so its ticks can no longer
    // restart the cover animator once the controller is detached.
    presenter.stopAnimation()
  }
}
