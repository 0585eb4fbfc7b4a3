/*
 * Drives one image page of a note-detail gallery. Each updateDateObservable event replaces the
 * position supplier and item data, then does one of three things: a full bind (image load,
 * floating stickers, shared-element animation, sizing), a sticker-only refresh, or a photo URL
 * swap. Image-load listeners call bindAndTrack, which reports timing through trackImageExposure,
 * clears the placeholder and may send a linker-chain event. Lifecycle, dismiss, scroll and
 * gallery-action streams all go through setAnimationRunning to start or stop the animated
 * drawable. position and mData are lateinit and are first set by an update, so most methods must
 * run after one. onDetach evicts preloaded bitmaps for the current image and resets scroll-subject
 * flags.
 */
package app.belvavan.controller

import abtestprovider.xyExperiment
import android.net.Uri
import android.os.Bundle
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import apmtrack.NoteRouteHelper
import app.belvavan.BelvaVanStub
import asyncinflate.AsyncInflater
import bitmapcache.BitmapCache
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.google.gson.reflect.TypeToken
import com.xingin.bzutils.experiment.NoteDetailExpUtils
import com.xingin.entities.ImageBean
import com.xingin.entities.tags.FloatingMarkData
import com.xingin.entities.tags.ImageStickerData
import com.xingin.matrix.base.widgets.NestedScrollLayout
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.imagecontent.imagegallery.itembinder.belvavan.child.AsyncBelvaVanItemControllerPresenter
import com.xingin.skynet.gson.GsonHelper
import com.xingin.utils.core.ScreenUtils
import com.xingin.widgets.XYImageView
import contextwrapper.ContextWrapper
import controllerlifecycle.ControllerLifecycleEvent
import controllerscope.attachEvents
import controllerscope.untilDetach
import deviceconfig.ConfigChangeEvent
import deviceconfig.DeviceFlags
import imagecustomload.ImageCustomLoadInfo
import imageloadconfig.ImageLoadConfig
import imageswitch.switchImageUrl
import imagetrack.ImageLoadTracker
import linkerchain.ImageLeadInfoModel
import linkerchain.LeadInfoModel
import multiadaptation.MultiAdaptationHelper
import mvp.MvpController
import notebind.BindImageInfoType
import notedataupdate.NoteDataUpdate
import notedetailargs.ArgumentsHolder
import caldalix.NoteFeedSource
import noteperf.NoteLoadRecorder
import photoitem.PhotoItemViewState
import photonoteitem.BelvaVanItemData
import preload.PreloadCache
import rvconfig.RvConfig
import rxbus.RxBus
import rxlifecycle.LifecycleBinder
import scheduler.TaskExecutor
import sharedanim.SharedElementAnimator
import splitscreen.SplitScreenHelper
import stickerevent.FloatingStickerEvent
import stickerevent.StickerSize
import stickermark.convertToMarkData
import threadutils.runDelayed
import trackdata.TrackDataHelper
import xylog.XyLog
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class AsyncBelvaVanItemController : MvpController<AsyncBelvaVanItemControllerPresenter, AsyncBelvaVanItemController, BelvaVanItemController>() {
    /**
     * Held softly so the drawable can be reclaimed. setAnimationRunning reads it through get(),
     * which gives null once the drawable has been cleared.
     */
    var animatedDrawableRef: SoftReference<AnimatedDrawable2>? = null
    lateinit var scrollStateChangeObservable: gp4.s_2<Int>
    lateinit var imageListScrollObservable: fq4.h_2<Int>
    lateinit var imageGalleryActionSubject: fq4.d<Any>
    lateinit var linkerChainSubject: fq4.b<LeadInfoModel>
    lateinit var contextWrapper: ContextWrapper
    lateinit var noteDetailArguments: ArgumentsHolder
    lateinit var floatingStickerSubject: fq4.h_2<FloatingStickerEvent>
    lateinit var floatingStickerAction: fq4.h_2<Any>
    lateinit var lifecycle: fq4.d<ControllerLifecycleEvent>
    lateinit var dataUpdateSubject: fq4.d<NoteDataUpdate>
    lateinit var actionObservable: fq4.e<Any>
    lateinit var updateDateObservable: gp4.s_2<Triple<() -> Int, BelvaVanItemData, Any?>>
    lateinit var rvConfig: RvConfig
    lateinit var bindZoomySubject: fq4.d<BelvaVanStub>
    lateinit var noteDataInterface: NoteFeedSource
    lateinit var trackDataHelper: TrackDataHelper
    lateinit var noteDetailHealthyApmTrack: NoteRouteHelper
    /**
     * When true, trackImageExposure still records per-position load cost but returns before
     * first-image reporting.
     */
    var trackingPaused = false
    /**
     * mData and position are replaced on every updateDateObservable event. position is a function,
     * so each call reads the index fresh instead of using a captured value.
     */
    lateinit var mData: BelvaVanItemData
    lateinit var position: () -> Int
    /**
     * Set before first-image metrics are sent, so trackImageExposure reports them at most once per
     * controller.
     */
    var hasTracked = false
    /**
     * Image of the last full bind only. A PHOTO update compares its url with the new one to decide
     * whether to swap the displayed image.
     */
    var lastImageBean: ImageBean? = null
    /**
     * Set on ON_START. When the linker-chain experiment value is positive, bindAndTrack sends the
     * event only while this is true.
     */
    var awaitingFirstLoad = false

    val performanceTracker = ImageLoadTracker()
    val preloadedUrls = HashSet<String>()

    // image request start time by item position, 0 once reported
    val startTimeByPosition = LinkedHashMap<Int, Long>()
    /**
     * onAttach subscribes to this with a 750 ms argument and forwards each result to
     * imageGalleryActionSubject on the main thread.
     */
    val debounceSubject = fq4.d<Any>()

    /**
     * Makes two reports. First it records the per-position load cost: a stored start of 1000 and a
     * current time of 1350 give 350 ms, and the entry is then set to 0 so the same load is not
     * reported twice. Then it sends the first-image metrics once, for the current image only.
     */
    fun trackImageExposure(imageStartTime: Long, sceneType: Int, appTransTime: Int) {
        val url = mData.imageBean.url
        val host = Uri.parse(url).host ?: ""

        val currentPosition = position()
        val startTime = startTimeByPosition[currentPosition]
        // The entry is null when no start was stored (custom load off, or a blank url) and 0 once
        // it has been reported; both cases skip the cost report.
        if (startTime != 0L && startTime != null) {
            val endTime = System.currentTimeMillis()
            val costTime = endTime - startTimeByPosition[currentPosition]!!
            performanceTracker.trackLoadCost(currentPosition, costTime, host, sceneType, noteDetailArguments.entranceSource, if (isCurrentImage()) 1 else 0)
            startTimeByPosition[currentPosition] = 0
        }

        // Checked after the cost report, so pausing only suppresses first-image metrics.
        if (trackingPaused) {
            return
        }

        if (isCurrentImage() && !hasTracked) {
            hasTracked = true
            val imagePreLoadTime = System.currentTimeMillis()

            // costTime counts from the user's click, and costTimeFromImageCache counts from the
            // time bindAndTrack passed in. hasTracked is already set here, so a negative result
            // drops the report for good.
            val costTime = imagePreLoadTime - noteDetailArguments.clickTime
            val costTimeFromImageCache = imagePreLoadTime - imageStartTime
            if (costTime < 0 || costTimeFromImageCache < 0) {
                return
            }
            performanceTracker.trackFirstImageShown(mData.noteId, host, costTime, costTimeFromImageCache, sceneType, appTransTime, noteDetailArguments.currentImageIndex, noteDetailArguments.getTrackSource())
            noteDetailHealthyApmTrack.trackImageLoad(mData.noteId, host, noteDetailArguments.getTrackSource(), noteDetailArguments.clickTime, costTime, costTimeFromImageCache, noteDetailArguments.currentImageIndex, sceneType)
            NoteLoadRecorder.onFirstImageShown(mData.noteId)
        }
    }

    /**
     * Detaches any existing sticker view first, so repeated calls (TAGS update, FloatingMarkData
     * action, config change) replace the stickers rather than stack them. In full-screen or
     * split-screen mode it returns with nothing attached.
     */
    fun updateFloatingStickers() {
        getLinker()?.detachChildView()

        if (isFullScreenLayout()) {
            // no floating stickers in the full screen layout
            return
        }
        if (SplitScreenHelper.isInSplitScreen()) {
            return
        }

        val floatingSticker = mData.floatingSticker
        if (floatingSticker?.stickers?.floating != null) {

            val floatList = floatingSticker?.stickers?.floating
            // Marks are converted once, before the delayed block, and the same list is used in
            // whichever branch runs.
            val stickMarks = ArrayList<FloatingMarkData>()
            floatList?.forEach {
                stickMarks.add(convertToMarkData(it))
            }
            // The event is built inside runDelayed, so position() and mData are read when the
            // block runs, not when it is scheduled.
            runDelayed(this, 0L) {
                if (DeviceFlags.isMultiAdaptation) {
                    val screenSize = MultiAdaptationHelper.stickerContainerSize
                    val screenWidth = screenSize[0]
                    val screenHeight = screenSize[1]

                    val width = mData.imageBean.width
                    val height = mData.imageBean.height
                    // Fits the image inside the container. For a 1000x2000 container (screenScale
                    // 2.0) and a 1000x1500 image (scale 1.5), the result is realWidth 1000 and
                    // realHeight 1500. For a 1000x3000 image (scale 3.0), it is realHeight 2000
                    // and realWidth 2000/3, which truncates to 666.
                    val scale = height.toFloat() / width.toFloat()
                    val screenScale = screenHeight.toFloat() / screenWidth.toFloat()
                    val realWidth: Int
                    if (scale <= screenScale) {
                        realWidth = screenWidth
                    } else {
                        realWidth = (screenHeight.toFloat() / scale).toInt()
                    }
                    val realHeight: Int
                    if (scale >= screenScale) {
                        realHeight = screenHeight
                    } else {
                        realHeight = (screenWidth.toFloat() * scale).toInt()
                    }

                    // The child view is sized to the whole container; the fitted image size goes
                    // only into the event.
                    getLinker()?.attachChildView(screenWidth, screenHeight)
                    floatingStickerSubject.a(FloatingStickerEvent(position(),
                            mData.notePosition,
                            stickMarks,
                            StickerSize(screenWidth, screenHeight),
                            StickerSize(realWidth, realHeight),
                            noteType = noteDataInterface.getNoteFeed().type,
                            trackSource = "note_detail"))
                } else {
                    getLinker()?.let { linker ->
                        linker.attachChildView(ScreenUtils.getScreenWidth(linker.getView().context),
                                ScreenUtils.getScreenHeight(linker.getView().context))
                    }
                    // Width is the screen width and height follows the aspect ratio. A 1080 px
                    // screen and a 1000x1250 image give 1080*1250/1000 = 1350, using integer
                    // arithmetic. The container height here is mData.imageHeight, not the screen
                    // height.
                    val realWidth = ScreenUtils.getScreenWidth(contextWrapper.getContext())
                    val realHeight = mData.imageBean.height * realWidth / mData.imageBean.width
                    floatingStickerSubject.a(FloatingStickerEvent(position(),
                            mData.notePosition,
                            stickMarks,
                            StickerSize(realWidth, mData.imageHeight),
                            StickerSize(realWidth, realHeight),
                            noteType = noteDataInterface.getNoteFeed().type,
                            trackSource = "note_detail"))
                }
            }
        }
    }

    /**
     * True when the position equals currentImageIndex, or when this item's url matches the clicked
     * note's url or url_size_large. Repeated urls can therefore make more than one item count as
     * current. A null clickedNote.imageBean yields null, which never equals the url.
     */
    fun isCurrentImage(): Boolean {
        if (position() != noteDetailArguments.currentImageIndex) {
            if (noteDetailArguments.clickedNote.imageBean?.url != mData.imageBean.url) {
                if (noteDetailArguments.clickedNote.imageBean?.url_size_large != mData.imageBean.url) {
                    return false
                }
            }
        }
        return true
    }

    fun isFullScreenLayout() = rvConfig.isFullScreen()

    override fun onAttach(savedInstanceState: Bundle?) {
        // 图片首次加载耗时
        val imageStartTime = System.currentTimeMillis()

        // Marks the controller as waiting for its first load each time it receives ON_START.
        LifecycleBinder.subscribeWithScope(untilDetach(lifecycle, this), this) { event: ControllerLifecycleEvent ->
            if (event == ControllerLifecycleEvent.ON_START) {
                awaitingFirstLoad = true
            }
        }
        LifecycleBinder.subscribeWithScope(untilDetach(lifecycle, this), this, LifecycleAction(this))
        // Dismissal stops the animation. If getDismissObservable returns null, no subscription is
        // made.
        contextWrapper.getDismissObservable()?.let { c ->
            LifecycleBinder.subscribeWithScope(c, this) {
                setAnimationRunning(this, false)
            }
        }

        // The Triple holds a position supplier, the item data and a bind type. A null type means a
        // full bind.
        LifecycleBinder.subscribeWithScope(updateDateObservable, this) { (newPosition, newData, bindImageInfoType) ->
            this.position = newPosition
            this.mData = newData

            when (bindImageInfoType) {
                null -> {
                    // Clears the item view's state before it is rebound to new data.
                    PhotoItemViewState.reset(getPresenter().getView())
                    // Captured once. It becomes both the stored start time and the imageStartTime
                    // that bindAndTrack passes to trackImageExposure.
                    val currentTime = System.currentTimeMillis()
                    if (NoteDetailExpUtils.isLinkerChainEnabled()) {
                        // Sends the linker-chain event after the experiment's delay. The error
                        // handler sends it too, so a failed timer still produces the event.
                        LifecycleBinder.subscribeWithErrorHandler(gp4.s_2.f0(Unit).B(NoteDetailExpUtils.linkerChainDelayMs(), TimeUnit.MILLISECONDS).D0(TaskExecutor.ioScheduler()).o0(AndroidSchedulers.mainThread()),
                                this,
                                { sendLinkerChainEvent(false) },
                                { _: Throwable -> sendLinkerChainEvent(false) })
                    }

                    if (NoteDetailExpUtils.isImageCustomLoadEnabled()) {
                        val imageUrl = mData.imageBean.url

                        // When imageUrl is blank, no load starts and no start time is stored.
                        if (!imageUrl.isBlank()) {
                            val imagePosition = position()
                            val reqBuild = ImageLoadConfig("img_type_notedetail_cover", 0, 6)

                            val imageCustomLoadInfo = ImageCustomLoadInfo("belvavan", "bindImageInfo", isCurrentImage(), false, "Cover", imagePosition)
                            // Load info is attached to the request as a Gson JSON string.
                            reqBuild.customLoadInfo = GsonHelper.getGson().toJson(imageCustomLoadInfo)
                            // The start time is written inside the listener, just before
                            // bindAndTrack, so trackImageExposure finds it. imagePosition is
                            // captured at bind time, so a later change to position() does not move
                            // the key.
                            val recordLoadStart = { startTimeByPosition[imagePosition] = currentTime }
                            val loadListener = {
                                recordLoadStart()
                                bindAndTrack(this, currentTime)
                            }
                            getPresenter().loadImage(isCurrentImage(), imagePosition, mData, loadListener, reqBuild)
                        }
                    } else {
                        // No start time is stored on this path, so trackImageExposure finds null
                        // and skips the per-position cost.
                        val loadListener = { bindAndTrack(this, currentTime) }
                        getPresenter().loadImage(isCurrentImage(), position(), mData, loadListener, null)
                    }

                    updateFloatingStickers()

                    // The shared-element animation runs only outside full-screen and double-column
                    // modes. When it ends, animEndCallback resumes the animated drawable.
                    if (!isFullScreenLayout() && !NoteDetailExpUtils.isDoubleColumnEnabled()) {
                        contextWrapper.getActivity()?.let { activity ->
                            val animBuilder = SharedElementAnimator.Builder(activity)
                            animBuilder.ensureNotStarted()
                            animBuilder.animEndCallback = { setAnimationRunning(this, true) }
                            animBuilder.animOriginView = getPresenter().getView().findViewById<XYImageView>(R.id.photoImageView)
                            animBuilder.ensureNotStarted()
                            animBuilder.animInterpolator = OvershootInterpolator(0.5f)
                            animBuilder.ensureNotStarted()
                            animBuilder.shareElementInfo = { isCurrentImage() }
                            animBuilder.ensureNotStarted()
                            animBuilder.animUrlCallback = { mData.imageBean.url }
                            animBuilder.start()
                        }
                    }

                    // In full-screen mode the item view takes its width and height from rvConfig.
                    if (isFullScreenLayout()) {
                        val itemView = getPresenter().getView()
                        itemView.layoutParams.width = rvConfig.width
                        itemView.layoutParams.height = rvConfig.height
                    }
                    // Only full binds update this, so later PHOTO updates compare against the
                    // image from the most recent full bind.
                    lastImageBean = mData.imageBean
                }
                BindImageInfoType.TAGS -> {
                    updateFloatingStickers()
                }

                // Does nothing until a full bind has set lastImageBean, and nothing when the url
                // is unchanged.
                BindImageInfoType.PHOTO -> {
                    val previousImage = lastImageBean
                    if (previousImage != null && previousImage.url != mData.imageBean.url) {
                        val presenter = getPresenter()
                        val oldImageUrl = lastImageBean?.url ?: ""
                        val newImageUrl = mData.imageBean.url
                        val clickTime = noteDetailArguments.clickTime
                        val photoImageView = presenter.getView().findViewById<XYImageView>(R.id.photoImageView)
                        photoImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        // same image with another host: keep the loaded bitmap
                        val sameImage = NoteDetailExpUtils.isImageUrlReuseEnabled() && run {
                            val oldUri = Uri.parse(oldImageUrl)
                            val newUri = Uri.parse(newImageUrl)
                            oldUri.path == newUri.path && oldUri.query == newUri.query
                        }
                        if (sameImage) {
                            // Reports the load at once with 0, because nothing is reloaded.
                            presenter.imageLoadTracker().onImageLoaded(0L, clickTime)
                        } else {
                            switchImageUrl(photoImageView, oldImageUrl, newImageUrl, presenter) {
                                presenter.imageLoadTracker().onImageLoaded(0L, clickTime)
                            }
                        }
                        // The image style is updated whether or not the url was switched.
                        presenter.updateImageStyle()
                    }
                }

                else -> {
                }
            }
        }

        // After attach events and the experiment's delay, a BelvaVanStub is sent only in
        // full-screen or double-column mode, the cases where the shared-element animation is
        // skipped.
        LifecycleBinder.subscribeWithScope(attachEvents(getPresenter()).B(NoteDetailExpUtils.bindZoomyDelayMs(), TimeUnit.MILLISECONDS), this) {
            if (isFullScreenLayout() || NoteDetailExpUtils.isDoubleColumnEnabled()) {
                bindZoomySubject.a(BelvaVanStub())
            }
        }

        // A load the presenter deferred before attach is dispatched now.
        if (getPresenter().pendingLoad) {
            getPresenter().dispatchLoad()
        }

        LifecycleBinder.subscribeWithScope(debounceSubject.G0(750L, TimeUnit.MILLISECONDS).o0(AndroidSchedulers.mainThread()), this, imageGalleryActionSubject::a)
        // The two predicates are complementary on ImageStickerData, so no value passes both.
        // ImageStickerData goes from the gallery subject to floatingStickerAction, and other
        // values go from floatingStickerAction to the gallery subject while this is the current
        // image.
        LifecycleBinder.subscribeWithScope(untilDetach(floatingStickerAction, this).R { isCurrentImage() && it !is ImageStickerData }, this, imageGalleryActionSubject::a)
        LifecycleBinder.subscribeWithScope(untilDetach(imageGalleryActionSubject, this).R { it is ImageStickerData }, this, floatingStickerAction::a)

        if (org.chromium.base.d.o()) {
            // Scroll state 0 resumes the animation, and any other state stops it.
            LifecycleBinder.subscribeWithScope(untilDetach(scrollStateChangeObservable, this), this) { state: Int ->
                setAnimationRunning(this, state == 0)
            }
            // Scrolling to a different position stops this item's animation.
            LifecycleBinder.subscribeWithScope(untilDetach(imageListScrollObservable, this), this) { scrollPosition: Int ->
                if (scrollPosition != position()) {
                    setAnimationRunning(this, false)
                }
            }
        }

        LifecycleBinder.subscribeWithScope(untilDetach(imageGalleryActionSubject, this).R { it is Boolean }, this) {
            setAnimationRunning(this, it as Boolean)
        }

        // A FloatingMarkData action rebuilds the stickers through updateFloatingStickers.
        LifecycleBinder.subscribeWithScope(untilDetach(actionObservable, this).R { it is FloatingMarkData }, this) {
            updateFloatingStickers()
        }

        // A config change alters MultiAdaptationHelper's container size, so the stickers are
        // recomputed.
        if (DeviceFlags.isMultiAdaptation) {
            LifecycleBinder.subscribeWithScope(RxBus.observe(ConfigChangeEvent::class.java), this) { _: ConfigChangeEvent ->
                updateFloatingStickers()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()

        // The isInitialized check covers a detach before any update, when calling position() would
        // throw. Only the current image's controller evicts every PreloadCache url, and the set is
        // then cleared so the same urls are not evicted again.
        if (this::position.isInitialized && position() == noteDetailArguments.currentImageIndex) {
            for (url in PreloadCache.preloadedUrls) {
                XyLog.d("XhsBitmapUtils", "NoteDetailC.evictPreloadCached:$url")
                BitmapCache.evict(url, true)
            }
            PreloadCache.preloadedUrls.clear()
        }

        if ((AsyncInflater.getFlags() and 0x10) == 16) {
            AsyncInflater.releaseLayout(R.layout.matrix_r10_async_photo_note_item_layout)
        }

        if (org.chromium.base.d.o()) {
            val presenter = getPresenter()
            // Turns the flag off on the root view's NestedScrollLayout if one is found. The
            // presenter's own flag is cleared either way.
            if (presenter.scrollSubjectEnabled) {
                val rootView = presenter.getView().rootView
                if (rootView != null) {
                    val nestedScrollLayout = rootView.findViewById<NestedScrollLayout>(R.id.nestedScrollLayout)
                    if (nestedScrollLayout != null && nestedScrollLayout.enableScrollStateChangeSubject) {
                        nestedScrollLayout.enableScrollStateChangeSubject = false
                    }
                }
                presenter.scrollSubjectEnabled = false

            }
            animatedDrawableRef?.clear()
        }
    }

    /**
     * Passes ImageLeadInfoModel(position()) to linkerChainSubject only when its b1() returns false
     * and the linker-chain experiment is on.
     */
    fun sendLinkerChainEvent(forceSend: Boolean) {
        if (!linkerChainSubject.b1() && NoteDetailExpUtils.isLinkerChainEnabled()) {
            linkerChainSubject.a(ImageLeadInfoModel(position()))
        }
    }

    companion object {

        @JvmStatic
        fun bindAndTrack(controller: AsyncBelvaVanItemController, scene: Long) {
            controller.trackImageExposure(scene, 1, 0)

            val presenter = controller.getPresenter()
            if (presenter.getView().findViewById<XYImageView>(R.id.photoImageView).hierarchy.hasPlaceholderImage()) {
                presenter.getView().findViewById<XYImageView>(R.id.photoImageView).hierarchy.setPlaceholderImage(null as android.graphics.drawable.Drawable?)
            }

            controller.getPresenter().updateImageStyle()

            val type = object : TypeToken<Int>() {}.type
            // The experiment value is read as an Int with default 0. A positive value limits the
            // event to the current image while it awaits its first load; otherwise every load
            // sends it.
            if ((xyExperiment.getExperimentValue("andr_nd_linker_chain_v2", type, 0) as Number).toInt() > 0) {
                if (controller.isCurrentImage() && controller.awaitingFirstLoad) {
                    controller.sendLinkerChainEvent(forceSend = true)
                }
            } else {
                controller.sendLinkerChainEvent(forceSend = true)
            }
        }

        @JvmStatic
        fun setAnimationRunning(controller: AsyncBelvaVanItemController, isRunning: Boolean) {
            if (isRunning) {
                controller.animatedDrawableRef?.get()?.let {
                    if (!it.isRunning) {
                        it
                    } else {
                        null
                    }
                }?.start()
            } else {
                controller.animatedDrawableRef?.get()?.let {
                    if (it.isRunning) {
                        it
                    } else {
                        null
                    }
                }?.stop()
            }
        }
    }
}
