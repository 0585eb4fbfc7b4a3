/*
 * Drives the image carousel of one note in a detail feed. onAttach registers item binders on the
 * adapter and subscribes to every injected stream, so all lateinit fields must be set before it
 * runs. Note data arrives through updateDataObservable into onBindData, which stores feed and
 * indexProvider; onImageSlide and impression tracking read them later and do nothing while feed is
 * null. Auto-play state lives in isAutoPlayActive and restorePosition: scrollToNextImage advances
 * one image while it is on, and lifecycle, live-photo and onAutoPlayChanged events pause or
 * restore it.
 */
package app.detail.feedcontrol

import altimageitem.AltImageItemBuilder
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import arch.BaseController
import bindpayload.BindPayload
import clickaction.ClickAction
import com.drakeet.multitype.MultiTypeAdapter
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import com.xingin.bzutils.RecyclerItemCallbackHelper
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryPresenter
import com.xingin.matrix.detail.repository.DetailFeedRepository
import com.xingin.matrix.v2.notedetail.action.AutoPlayLoopEvent
import com.xingin.matrix.v2.notedetail.action.DrawerLayoutEvent
import com.xingin.matrix.v2.notedetail.action.ImageSelectedAction
import com.xingin.matrix.v2.notedetail.action.ImageSlideAction
import com.xingin.matrix.v2.notedetail.action.ShareClickEvent
import com.xingin.utils.core.ScreenUtils
import contextwrap.ContextWrapper
import datahelper.DataHelper
import galleryaction.ImageIndexAction
import player.progress.ImageAutoPlayAction
import player.progress.IndexUpdateAction
import galleryitem.ImageItem
import imagedatamapping.ImageDataMapper
import chat.di.HeaderRootBuilder
import imageprefetch.ImagePrefetcher
import io.reactivex.Observable
import io.reactivex.Observer
import subjects.DetailStore as PublishSubject
import itembinder.ItemBinding
import itembinder.LifecycleEvent
import itemstate.RecyclerItemState
import itemstatehooks.ItemStateConsumer
import itemstatemapping.ItemStateMapper
import lifecyclefilters.LifecycleEventFilter
import noteevent.HeadFixViewEvent
import noteevent.VisibilityState
import notetrack.CommentRouteHelper
import notetrack.NoteImageCountConfig
import notetrack.NoteImageTrackConfig
import pageintent.PageIntent
import playerpool.PlayerViewPool
import rxext.observe
import rxext.observeWithError
import scrollaction.ScrollAction
import scrollactionfilters.ScrollStateActionFilter
import scrollevent.ScrollStateEvent
import scrollfilters.ScrollStatePredicates
import scrollhooks.ScrollStateConsumer
import selection.SelectedEvent
import slidemapping.ImageSlideMapper
import track.TrackUtils
import trackinfo.TrackInfo
import tracksource.TrackSourceType
import viewevent.ViewEventRegistry
import visibilityfilters.VisibilityStateFilter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Controller of the image gallery in the note detail feed.
 */
class ImageGalleryController :
 BaseController<DetailFeedImagesGalleryPresenter, ImageGalleryController, GalleryLinker>() {

 /**
  * Each emission carries a supplier of the note's position in the feed, the note itself and a
  * payload; onBindData rebinds the gallery only when the payload is null or
  * BindPayload.WITHOUT_VIDEO.
  */
 lateinit var updateDataObservable: Observable<Triple<() -> Int, NoteFeed, Any?>>
 lateinit var adapter: MultiTypeAdapter
 lateinit var imageDataRepo: DetailFeedRepository

 lateinit var pageIntentImpl: PageIntent

 lateinit var contextWrapper: ContextWrapper

 lateinit var drawerLayoutPublishSubject: PublishSubject<DrawerLayoutEvent>
 lateinit var shareClickPublishSubject: PublishSubject<ShareClickEvent>
 lateinit var headFixViewEventPublishSubject: PublishSubject<HeadFixViewEvent>

 lateinit var imageGalleryActionSubject: PublishSubject<Any>
 lateinit var scrollActionEventSubject: PublishSubject<ScrollAction>

 lateinit var imageAutoPlayEvent: PublishSubject<ImageAutoPlayAction>

 lateinit var indexUpdateSubject: PublishSubject<IndexUpdateAction>

 lateinit var clickEventsObservable: fq4.h_2<ClickAction>

 lateinit var onSelectedEvent: PublishSubject<SelectedEvent>
 /**
  * Null until the first bind; onImageSlide and the impression tracking in scrollToNextImage skip
  * their work while it is null.
  */
 var feed: NoteFeed? = null
 lateinit var dataHelper: DataHelper

 var lastEventTime: Long = 0
 /**
  * Auto-play starts enabled; pauseAutoPlay and restoreAutoPlay change state only when it differs,
  * so repeated calls leave restorePosition alone.
  */
 var isAutoPlayActive: Boolean = true
 /**
  * -1 means there is no position to restore: restoreAutoPlay copies currentPosition here and
  * pauseAutoPlay resets it to -1.
  */
 var restorePosition: Long = -1L
 var currentPosition: Long = 0

 lateinit var feedbackActions: PublishSubject<Any>
 lateinit var lifecycleObservable: Observable<Pair<LifecycleEvent, Int>>
 lateinit var livePhotoLogoShowObservable: Observable<Boolean>

 lateinit var scrollStateActions: Observable<ScrollStateEvent>
 lateinit var itemVisibilityStateSubject: fq4.h_2<Pair<Int, VisibilityState>>
 lateinit var photoItemVisibleObserver: PublishSubject<Boolean>

 /**
  * Guards the single ScrollAction.Count emission in onBindData, so rebinding the same controller
  * does not report the image count again.
  */
 var hasReported: Boolean = false

 lateinit var playerViewPool: PlayerViewPool
 var itemCallbackHelper: RecyclerItemCallbackHelper? = null
 lateinit var itemStateChangeEventObserver: Observer<Pair<RecyclerItemState, Int>>
 /**
  * When true, onImageSlide sends ScrollAction.Resume with the current auto-play flag; the first
  * count report in onBindData clears it.
  */
 var shouldRefresh = false
 /**
  * Returns 0 until onBindData installs the supplier from the bound data; onImageSlide calls it at
  * each slide, so it reads the note's feed position at that moment.
  */
 var indexProvider: () -> Int = { 0 }

 fun restoreAutoPlay() {
  if (!isAutoPlayActive) {
   restorePosition = currentPosition
   isAutoPlayActive = true
  }
 }

 fun pauseAutoPlay() {
  if (isAutoPlayActive) {
   restorePosition = -1L
   isAutoPlayActive = false
  }
 }

 /**
  * Advances one item while auto-play is on. Example: with 3 items and currentPosition 2,
  * newPosition 3 is not below 3, so in image mode currentPosition becomes -1, the list jumps to 0
  * and AutoPlayLoopEvent is sent; outside image mode or with one item nothing scrolls. Otherwise a
  * custom smooth scroller targets the next item.
  */
 fun scrollToNextImage() {
  if (isAutoPlayActive) {
   val nextIndex = presenter.currentPosition + 1
   val presenter = presenter
   val isImageMode = isImageMode()
   val newPosition = presenter.currentPosition + 1
   // A missing adapter counts as 0 items, so any position takes the last-image branch.
   if (newPosition >= presenter.view.imageListView.adapter?.itemCount ?: 0) {
    // at the last image: jump back to the first one
    val itemCount = presenter.view.imageListView.adapter?.itemCount
    if (itemCount != null && isImageMode && itemCount > 1) {
     // Setting -1 makes currentPosition + 1 equal 0, the first item.
     presenter.currentPosition = -1
     presenter.view.imageListView.scrollToPosition(presenter.currentPosition + 1)
     // onAttach turns this event into a slide from the last image to 0, since a direct jump does
     // not go through the scroll-state stream.
     presenter.getAutoPlayClickEvent().onNext(AutoPlayLoopEvent())
    }
   } else {
    val overScroller =
     DetailFeedImagesGalleryPresenter.CustomSmoothScroller(presenter.view.imageListView.context)
    overScroller.targetPosition = presenter.currentPosition + 1
    // If starting the custom scroller throws, RecyclerView's own smooth scroll goes to the same
    // target.
    try {
     presenter.view.imageListView.layoutManager?.startSmoothScroll(overScroller)
    } catch (e: Exception) {
     presenter.view.imageListView.smoothScrollToPosition(presenter.currentPosition + 1)
    }
   }
   // nextIndex was read before any wrap, so on the last image it equals imageCount() and no
   // impression is tracked.
   if (!pageIntentImpl.isImageEventDisabled() && nextIndex < presenter.imageCount()) {
    feed?.let {
     val imageCount = presenter.imageCount()
     TrackUtils.imageImpression(
      it,
      dataHelper,
      nextIndex,
      trackInfo = TrackInfo(pageIntentImpl.isImageMode(), pageIntentImpl.getSource()),
     ).withEventConfig(NoteImageTrackConfig.INSTANCE)
      .withImageConfig(NoteImageCountConfig(imageCount))
      .track()
    }
   }
  }
 }

 /**
  * Registers item bindings before any data subscription, so items built in onBindData always find
  * a binder.
  */
 override fun onAttach(savedInstanceState: Bundle?) {
  super.onAttach(savedInstanceState)
  linker?.let { // update adapter
   // Multi-type mode gives ImageItem two bindings, chosen per item by ImageItemTypeLinker;
   // otherwise every ImageItem uses one binding.
   if (pageIntentImpl.isMultiTypeItemEnabled()) {
    val imageItemCallback = ImageItemLinkerCallback(it)
    val altImageItemCallback = AltImageItemLinkerCallback(it)
    it.controller.adapter.register(ImageItem::class).to(
     ItemBinding(
      HeaderRootBuilder(it.component),
      imageItemCallback,
      imageItemCallback
     ),
     ItemBinding(
      AltImageItemBuilder(it.component),
      altImageItemCallback,
      altImageItemCallback
     ),
    ).withLinker(ImageItemTypeLinker.INSTANCE)
   } else {
    val singleImageItemCallback = SingleImageItemLinkerCallback(it)
    it.controller.adapter.register(
     ImageItem::class.java,
     ItemBinding(
      HeaderRootBuilder(it.component),
      singleImageItemCallback,
      singleImageItemCallback
     ),
    )
   }
  }
  updateDataObservable.observe(this, ::onBindData)

  contextWrapper.lifecycleEvents()?.observe(this, ::handleLifecycle)

  val imageListView = presenter.view.imageListView
  // Scroll-state changes go first to a presenter consumer, then through the filter and the slide
  // mapper, and only the resulting ImageSlideAction reaches onImageSlide.
  imageListView.scrollStateChanges()
   .doOnNext(ScrollStateConsumer(presenter, 11))
   .filter(ScrollStatePredicates.SCROLL_STATE_FILTER)
   .map(ImageSlideMapper(presenter, 13))
   .observe(this, ::onImageSlide)
  // Auto-play wrapping to the first image jumps there without a slide; it counts as one.
  presenter.getAutoPlayClickEvent().filter { it is AutoPlayLoopEvent }
   .observe(this) { onImageSlide(ImageSlideAction(0, presenter.imageCount() - 1, "auto")) }

  // With image events disabled, none of the scroll, auto-play, index, click or gallery-action
  // handlers is subscribed.
  if (!pageIntentImpl.isImageEventDisabled()) {
   // Image mode drives auto-play from ScrollAction events; other modes listen for
   // ImageAutoPlayAction instead.
   if (isImageMode()) {
    scrollActionEventSubject.observe(this, ScrollActionHandler(this))
   } else {
    imageAutoPlayEvent.observe(this, ImageAutoPlayHandler(this))
   }
   indexUpdateSubject.observe(this, IndexUpdateHandler(this))
   clickEventsObservable.R(ClickEventFilter.INSTANCE).observe(this, ClickEventHandler(this))
   imageGalleryActionSubject.observe(this, GalleryActionHandler(this))
  }

  drawerLayoutPublishSubject.observe(this, DrawerLayoutHandler(this))

  // Share clicks and head-fix view events are handled only outside image mode.
  if (!isImageMode()) {
   shareClickPublishSubject.observe(this, ShareClickHandler(this))
   headFixViewEventPublishSubject.observe(this, HeadFixViewHandler(this))
  }

  feedbackActions.observe(this, FeedbackHandler(this))
  lifecycleObservable.observeWithError(this, ItemLifecycleHandler(this), ItemLifecycleErrorHandler())
  contextWrapper.lifecycleEvents()?.let { events ->
   events.R(LifecycleEventFilter(this, 4)).observe(this, ContextLifecycleHandler(this))
  }
  itemVisibilityStateSubject.R(VisibilityStateFilter(this, 5)).observe(this, ItemVisibilityHandler(this))
  scrollStateActions.filter(ScrollStateActionFilter(this, 0)).observe(this, ScrollStateHandler(this))

  // Image data requests start off; onBindData and the live-photo stream below set this flag later.
  presenter.setRequestImgData(false)
  // The helper is stored in itemCallbackHelper; its item state changes are mapped, passed to a
  // consumer and then forwarded to itemStateChangeEventObserver.
  RecyclerItemCallbackHelper().also { itemCallbackHelper = it }.attach(presenter.imageRecyclerView())
  itemCallbackHelper?.let {
   it.itemStateChanges()
    .g0(ItemStateMapper(this, 8))
    .doOnNext(ItemStateConsumer(this, 14))
    .subscribe(itemStateChangeEventObserver)
  }

  // false pauses auto-play and stops image data requests; true only turns requests back on and
  // does not restore auto-play.
  livePhotoLogoShowObservable.observe(this) {
   if (!it) pauseAutoPlay()
   presenter.setRequestImgData(it)
  }
 }

 /**
  * Payloads other than null or WITHOUT_VIDEO only update indexProvider and feed and leave the
  * views untouched.
  */
 private fun onBindData(data: Triple<() -> Int, NoteFeed, Any?>) {
  indexProvider = data.first
  feed = data.second
  if (data.third == null || data.third == BindPayload.WITHOUT_VIDEO) {
   presenter.setRequestImgData(false)
   val galleryPresenter = presenter
   val recyclerView = galleryPresenter.view.imageListView
   // In image mode an adapter already on the RecyclerView is kept and only an empty slot is
   // filled; other modes always replace a different adapter.
   if (recyclerView.adapter != adapter) {
    if (galleryPresenter.getPageIntent().isImageMode()) {
     if (recyclerView.adapter == null) {
      recyclerView.adapter = adapter
     }
    } else {
     recyclerView.adapter = adapter
    }
   }
   // ImageDataMapper builds items from the note, the repository and the current adapter items; the
   // result reaches ImageDataHandler on the main thread and failures go to ImageDataErrorHandler.
   Observable.just(feed!!)
    .map(ImageDataMapper(imageDataRepo, adapter.items, 4))
    .observeOn(AndroidSchedulers.mainThread())
    .observeWithError(this, ImageDataHandler(this), ImageDataErrorHandler())

   feed?.let { noteFeed ->
    for (imageInfo in noteFeed.imageList) {
     // Every image URL of the note is prefetched, passed through Uri.parse before use.
     ImagePrefetcher.prefetch(Uri.parse(imageInfo.getRealUrl()).toString())
    }
    // the image count is reported only once
    if (!hasReported) {
     scrollActionEventSubject.onNext(
      ScrollAction.Count(noteFeed.imageList.size, pageIntentImpl.getInitialImageIndex())
     )
     hasReported = true
     shouldRefresh = false
    }
   }

   presenter.run {
    val noteFeed = this@ImageGalleryController.feed!!
    // Image mode scrolls at once and accepts index 0; other modes post the scroll to run after
    // layout, skip it for index 0, yet always store the index as currentPosition.
    val index = pageIntentImpl.getInitialImageIndex()
    val rv = view.imageListView
    if (getPageIntent().isImageMode()) {
     if (index >= 0) {
      rv.scrollToPosition(index)
      currentPosition = index
     }
    } else {
     if (index > 0) {
      rv.post { rv.scrollToPosition(index) }
     }
     currentPosition = index
    }
    bindData(noteFeed)
    val noteImageBean = noteFeed.imageList.getOrNull(0)
    // Height over width of the first image; a 1080×1440 image gives about 1.33, which counts as
    // taller than wide.
    val ratio = (noteImageBean?.height?.toFloat() ?: 0f) / (noteImageBean?.width?.toFloat() ?: -1f)
    val galleryView = view
    // Width×16 over height×9 exceeds 1 when the screen is wider than 9:16. Example: 1080×1920
    // gives 17280/17280 = 1, not tall; 1080×1800 gives about 1.07, tall if the image ratio is
    // above 1.
    val isTallLayout = ScreenUtils.getScreenWidth(view.context) * 16f /
     (ScreenUtils.getScreenHeight(view.context) * 9f) > 1f && ratio > 1f
    // Margins change only when the flag flips: 80 dp for the tall layout, 15 dp otherwise,
    // converted with the system display metrics.
    if (isTallLayout != galleryView.isTallLayout) {
     val layoutParams = galleryView.bottomContainer.layoutParams as FrameLayout.LayoutParams
     layoutParams.bottomMargin = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      if (isTallLayout) 80f else 15f,
      Resources.getSystem().displayMetrics
     ).toInt()
     galleryView.isTallLayout = isTallLayout
    }
    // the gallery follows the aspect ratio of the first image
    if (!hasFixedRatio()) {
     (view.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio =
      if (ratio == 1f) "1:1" else if (ratio < 1f) "4:3" else "3:4"
    }
    updateLiveLogo(noteFeed)
   }
   // Both callbacks are registered again on every rebind and receive the newly bound note.
   feed?.let { noteFeed ->
    ViewEventRegistry.register(
     presenter.imageRecyclerView(),
     2717,
     ImageImpressionCallback(noteFeed, this)
    )
    ViewEventRegistry.register(
     presenter.imageRecyclerView(),
     2817,
     ImageSecondImpressionCallback(noteFeed, this)
    )
   }
  }
 }

 /**
  * For a position inside the adapter, publishes SelectedEvent with the item's sticker file id,
  * empty when it has none. It then always rebinds the presenter and publishes index and selection
  * actions, and tracks the slide only while auto-play is off.
  */
 private fun onImageSlide(action: ImageSlideAction) {
  feed?.let { const ->
   if (action.position in 0 until adapter.items.size) {
    val imageItem = adapter.items[action.position] as ImageItem
    val imageFileId = imageItem.floatingSticker?.fileid ?: ""
    onSelectedEvent.onNext(
     SelectedEvent(
      TrackSourceType.NOTE_DETAIL, imageFileId, action.position,
      noteId = const.id, notePosition = indexProvider()
     )
    )
   }
   if (shouldRefresh) scrollActionEventSubject.onNext(ScrollAction.Resume(isAutoPlayActive))
   presenter.bindData(const)
   imageGalleryActionSubject.onNext(ImageIndexAction(action.position, -1))
   imageGalleryActionSubject.onNext(ImageSelectedAction(action.position, -1))
   if (!isAutoPlayActive) {
    CommentRouteHelper.trackImageSlide(
     const, dataHelper,
     action.fromPosition, action.position, action.trigger, TrackInfo(
      pageIntentImpl.isImageMode(),
      pageIntentImpl.getSource()
     )
    )
   }
  }
 }

 /**
  * Acts only in image mode: true pauses and false restores auto-play, then ScrollAction.Start
  * carries the resulting flag.
  */
 fun onAutoPlayChanged(isStateChange: Boolean) {
  if (isImageMode()) {
   if (isStateChange) {
    pauseAutoPlay()
   } else {
    restoreAutoPlay()
   }
   scrollActionEventSubject.onNext(ScrollAction.Start(isAutoPlayActive))
  }
 }

 /**
  * Start and stop toggle auto-play only outside image mode, where onAutoPlayChanged is not used;
  * resume, pause and destroy go to the animation player whatever the mode.
  */
 private fun handleLifecycle(event: Lifecycle.Event) {
  when (event) {
   Lifecycle.Event.ON_START -> {
    if (!isImageMode()) restoreAutoPlay()
   }

   Lifecycle.Event.ON_STOP -> {
    if (!isImageMode()) pauseAutoPlay()
   }

   Lifecycle.Event.ON_RESUME -> {
    presenter.view.animPlayerView.resumePlay()
   }

   Lifecycle.Event.ON_PAUSE -> {
    presenter.view.animPlayerView.pausePlay()
   }

   Lifecycle.Event.ON_DESTROY -> {
    presenter.view.animPlayerView.release()
   }

   else -> {
   }
  }
 }

 /**
  * The player view pool is released after the base detach.
  */
 override fun onDetach() {
  super.onDetach()
  playerViewPool.release()
 }

 fun isImageMode() = pageIntentImpl.isImageMode()

 companion object {
  // Static entry points that take the controller as an argument and delegate to its instance
  // methods.
  @JvmStatic
  fun onAutoPlayChanged(controller: ImageGalleryController, isStateChange: Boolean) = controller.onAutoPlayChanged(isStateChange)

  /** A slide the gallery is told of: to event.position, from the image on screen. */
  @JvmStatic
  fun onImageSlide(controller: ImageGalleryController, event: feedevent.ImageSlideEvent) =
   controller.onImageSlide(ImageSlideAction(event.position, controller.presenter.currentPosition, if (event.isReset) "reset" else "slide"))
 }
}
