/*
 * Drives the marks of one video note item. onAttach subscribes to the host streams, and each
 * update replaces noteFeed and indexProvider. An async widgets update with type 0 marks attaches
 * the stable-position marks child, and one with type 1 attaches the floating marks child and hands
 * it a FloatingStickerData built from the current feed and measured video size. Sticker events
 * from videoNoteBehavior go into floatingStickerAction, whose values reach onFloatingStickerAction
 * for tracking or tag-link handling. Every lateinit field must be set before onAttach, and
 * onDetach removes the views and children that onAttach added.
 */
package app.feeddetail.di

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import behavior.CommentRelay
import com.xingin.adaptation.device.DeviceInfoContainer
import com.xingin.android.apm_core.ApmRunnable
import com.xingin.bzutils.HashTagLinkHandler
import com.xingin.bzutils.configs.NoteDetailConfigs
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.notedetail.VideoMarksInfo
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.video.VideoFeedItemView
import com.xingin.matrix.detail.item.video.player.VideoItemPlayerView
import display.ScreenSize
import executor.TaskExecutor
import ext.ViewVisibilityHelper
import ext.bind
import framework.BaseController
import gp4.s_2
import hashtag.TagEvent
import lambdas.IndexedRunnable
import notetrack.NoteTrackHelper
import orientation.OrientationEvent
import page.PageIntent
import scheduler.AppScheduler
import screenchange.ScreenChangeListener
import screenchange.ScreenOrientation
import sticker.FloatingStickerBehaviorAction
import sticker.FloatingStickerClickInfo
import sticker.FloatingStickerData
import sticker.FloatingStickerTrackEvent
import sticker.VideoSize
import stickertrack.StickerEventConfig
import stickertrack.StickerPageConfig
import stickertrack.StickerTargetConfig
import stickertrack.StickerTracker
import track.TrackDataHelper
import viewtrack.ViewTracker
import widgets.SizeChangeEvent
import wrapper.ContextWrapper
import kotlin.math.min

class VideoFeedInteractor :
    BaseController<VideoFeedPresenter, VideoFeedInteractor, VideoFeedMarksPresenter>() {

    /**
     * Replaced by either stream; until the first update it is an empty NoteFeed, and tracking done
     * before then uses that default.
     */
    var noteFeed: NoteFeed = NoteFeed()

    lateinit var floatingStickerAction: fq4.h_2<Any>
    /**
     * Set from each async widgets update and may become null, in which case that update stops
     * before any marks work.
     */
    var videoMarks: VideoMarksInfo? = null

    lateinit var updateDateObservable: s_2<Triple<() -> Int, NoteFeed, Any>>
    lateinit var asyncWidgetsEntityObservable: s_2<Triple<() -> Int, NoteFeed, SizeChangeEvent>>

    lateinit var contextWrapper: ContextWrapper

    /**
     * Returns -1 until a stream supplies its own getter; the getter is kept rather than a number,
     * so the position is read at the moment it is used.
     */
    var indexProvider: () -> Int = {
        -1
    }
    lateinit var floatingStickerSubject: fq4.h_2<FloatingStickerData>
    lateinit var videoNoteBehavior: fq4.b<CommentRelay>
    lateinit var pageIntent: PageIntent
    lateinit var dataHelper: TrackDataHelper
    lateinit var screenChangeListener: ScreenChangeListener

    override fun onAttach(bundle: Bundle?) {
        super.onAttach(bundle)
        // The third element is typed Any and compared with OrientationEvent values; only the five
        // listed values schedule the IndexedRunnable, and any other value just refreshes the feed
        // and index.
        updateDateObservable.bind(this) { entity ->
            val (getIndex, feed, orientation) = entity
            indexProvider = getIndex
            noteFeed = feed
            if (orientation == OrientationEvent.ORIENTATION_LANDSCAPE_LEFT ||
                orientation == OrientationEvent.ORIENTATION_LANDSCAPE_RIGHT ||
                orientation == OrientationEvent.ORIENTATION_PORTRAIT || orientation == OrientationEvent.ORIENTATION_PORTRAIT_V2 ||
                orientation == OrientationEvent.ORIENTATION_LANDSCAPE
            ) {
                TaskExecutor.execute(
                    IndexedRunnable(this, getIndex, 1)
                )
            }
        }

        // Only StickerEvent relays are used; their data is paired with the current index and
        // passed to floatingStickerAction.a, and every other relay is ignored.
        videoNoteBehavior.bind(this) {
            when (it) {
                is CommentRelay.StickerEvent -> {
                    floatingStickerAction.a(FloatingStickerBehaviorAction(it.data, indexProvider.invoke()))
                }
                else -> {
                }
            }
        }
        // Values of types other than the two cases in onFloatingStickerAction do nothing.
        floatingStickerAction.bind(this, this::onFloatingStickerAction)

        // Feed and index are stored before the null check below, so an update without marks still
        // refreshes them.
        asyncWidgetsEntityObservable.o0(AppScheduler.main).bind(this) { entity ->
            val (getIndex, feed, videoMarks) = entity
            indexProvider = getIndex
            noteFeed = feed
            this.videoMarks = videoMarks.videoMarks
            val marks = this.videoMarks ?: return@bind
            when (marks.type) {
                // 固定位置标签
                0 -> {
                    val linker = getLinker()
                    if (linker is VideoFeedMarksPresenter) {
                        // The children check keeps repeat updates from adding the stable marks
                        // view to aboveUserLayout twice; the show call runs on every type 0 update
                        // and undoes the hide done in onDetach.
                        if (!linker.children.contains(linker.stableMarks)) {
                            val aboveLayout = linker.view.findViewById<LinearLayout>(R.id.aboveUserLayout)
                            aboveLayout.addView(linker.stableMarks.view)
                            linker.attachChild(linker.stableMarks)
                        }
                        ViewVisibilityHelper.show(linker.stableMarks.view)
                    }
                }
                // 浮动标签
                1 -> {
                    val linker = getLinker()
                    if (linker is VideoFeedMarksPresenter) {
                        if (!linker.children.contains(linker.asyncMarks)) {
                            val view = linker.view as ViewGroup
                            val asyncMarksView = linker.asyncMarks.view
                            // A 0 by 0 size with all four sides constrained to videoViewV2Wrapper
                            // makes ConstraintLayout stretch the floating marks view to the
                            // player's bounds.
                            val lp = ConstraintLayout.LayoutParams(
                                0,
                                0
                            ).also {
                                it.topToTop = R.id.videoViewV2Wrapper
                                it.bottomToBottom = R.id.videoViewV2Wrapper
                                it.startToStart = R.id.videoViewV2Wrapper
                                it.endToEnd = R.id.videoViewV2Wrapper
                            }
                            // 标签视图插在弹幕视图之后，没有弹幕视图时插在播放器之后
                            val danmakuIndex = linker.view.findViewById<View>(R.id.matrix_video_feed_danmaku_view)
                                ?.let {
                                    (linker.view.findViewById<VideoFeedItemView>(R.id.mainContent)).indexOfChild(
                                        it
                                    )
                                } ?: (linker.view.findViewById<VideoFeedItemView>(R.id.mainContent)).indexOfChild(
                                linker.view.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper)
                            )
                            // The position is that of the danmaku view, or of the player when
                            // there is no danmaku view, among mainContent's children, plus one; if
                            // neither is found, indexOfChild gives -1 and the view is added at 0.
                            view.addView(asyncMarksView, danmakuIndex + 1, lp)
                            linker.attachChild(linker.asyncMarks)
                        }
                    }
                    val floatingStickerSubject = floatingStickerSubject
                    val index = indexProvider.invoke()
                    // Goods card items are dropped; for the rest, uiType, start and end time and
                    // link are copied onto each item's own detail object, which is changed in
                    // place and then sent.
                    val videoMarks1 = marks.items
                        .filter { it.uiType != "goods_card" }
                        .map { info ->
                            info.detail.also {
                                it.uiType = info.uiType
                                it.startTime = info.startTime
                                it.endTime = info.endTime
                                it.event.value.link = info.link
                            }
                        }
                    // Both sizes read the player's measured size, which is 0 before the player
                    // view has been measured.
                    val fixedVideoSize = computeFixedVideoSize()
                    val videoSize = computeVideoSize()
                    val pageIntent = pageIntent
                    // A redtube page gives redtube whatever the note type; otherwise a feed of
                    // type normal gives note_detail and any other type gives video_feed.
                    val pageInstance = if (pageIntent.isRedtube()) {
                        "redtube"
                    } else if (noteFeed.type == "normal") {
                        "note_detail"
                    } else "video_feed"
                    floatingStickerSubject.a(
                        FloatingStickerData(
                            0,
                            index,
                            videoMarks1,
                            fixedVideoSize,
                            videoSize,
                            noteType = noteFeed.type,
                            pageSource = pageInstance
                        )
                    )
                }
                else -> {
                }
            }
        }
        // Only with an available activity on an adaptive-screen device: each configuration change
        // of that activity runs ApmRunnable with this controller.
        contextWrapper.getActivity()?.let { act ->
            if (DeviceInfoContainer.isAdaptiveScreen()) {
                act.configChangesEvent().bind(this) {
                    TaskExecutor.execute(
                        ApmRunnable(this, 5)
                    )
                }
            }
        }
        // The tracker id depends on the redtube check; items that are not FloatingStickerClickInfo
        // are tracked with a placeholder click info of empty tag fields and -1 values.
        ViewTracker.bindTracker(
            presenter.view,
            if (pageIntent.isRedtube()) 12071 else 6983,
        ) { item ->
            StickerTracker.clickTracker(
                dataHelper,
                indexProvider.invoke(),
                noteFeed,
                item as? FloatingStickerClickInfo ?: FloatingStickerClickInfo(TagEvent("", "", "", "", ""), -1L, -1)
            )
        }
    }

    /**
     * Undoes onAttach: the stable marks view leaves aboveUserLayout and is hidden, then the
     * floating marks child is detached and its view removed, and only then does the base class
     * detach.
     */
    override fun onDetach() {
        val linker = getLinker()
        if (linker is VideoFeedMarksPresenter) {
            if (linker.children.contains(linker.stableMarks)) {
                val aboveLayout = linker.view.findViewById<LinearLayout>(R.id.aboveUserLayout)
                aboveLayout.removeView(linker.stableMarks.view)
                linker.detachChild(linker.stableMarks)
            }
            ViewVisibilityHelper.hide(linker.stableMarks.view)
        }
        if (getLinker() is VideoFeedMarksPresenter) {
            val linker = getLinker() as VideoFeedMarksPresenter
            linker.detachChild(linker.asyncMarks)
            (linker.view as ViewGroup).removeView(linker.asyncMarks.view)
        }
        super.onDetach()
    }

    /**
     * Track events go through the note click tracker with sticker event, page and target configs;
     * click infos need an activity and hand their work to NoteDetailConfigs.runAfterLogin.
     */
    private fun onFloatingStickerAction(action: Any) {
        when (action) {
            is FloatingStickerTrackEvent -> {
                val dataHelper = dataHelper
                NoteTrackHelper.noteClickTracker(
                    noteFeed,
                    indexProvider.invoke(),
                    dataHelper,
                    false
                )
                    .withEvent(StickerEventConfig(action, dataHelper))
                    .withPage(StickerPageConfig(action))
                    .withTarget(StickerTargetConfig)
                    .track()
            }
            is FloatingStickerClickInfo -> {
                val act = contextWrapper.getActivity() ?: return
                // In actionAfterLogin the click is tracked, the tag is opened by
                // HashTagLinkHandler with the note id, and a landscape screen is switched back to
                // portrait.
                NoteDetailConfigs.runAfterLogin(act,
                    actionAfterLogin = {
                        val event = action.tagEvent
                        StickerTracker.clickTracker(
                            dataHelper,
                            indexProvider.invoke(),
                            noteFeed,
                            action
                        )
                            .track()
                        HashTagLinkHandler.handleTagClick(
                            act,
                            event.id, event.type, event.name,
                            event.subtitle, event.link, noteFeed.id,
                            "video_tag",
                            "video_feed.click_pic_hashtag",
                            "0022"
                        )
                        if (screenChangeListener.isLandscape()) {
                            screenChangeListener.changeOrientation(ScreenOrientation.SCREEN_PORTRAIT)
                        }
                    })
            }
        }
    }

    /**
     * The side the screen fills is fixed, and the other side is the smaller of the player's
     * measured size and the size from whRatio, which is 1 when there is no video. Example: in
     * portrait, width 1080, whRatio 1.5 and measured height 900 give min(900, 720), so 1080 by
     * 720. In landscape, height 1080 and measured width 2000 give min(2000, 1620), so 1620 by
     * 1080.
     */
    fun computeVideoSize(): VideoSize {
        val size = if (screenChangeListener.isLandscape()) {
                VideoSize(
                    min(
                        (presenter.view as ViewGroup).findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).measuredWidth,
                        (ScreenSize.height * (noteFeed.video?.whRatio ?: 1f)).toInt()
                    ),
                    ScreenSize.height
                )
            } else {
                VideoSize(
                    ScreenSize.width,
                    min(
                        (presenter.view as ViewGroup).findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).measuredHeight,
                        (ScreenSize.width / (noteFeed.video?.whRatio ?: 1f)).toInt()
                    )
                )
            }
            .also { println(it) }
            return size
    }

    /**
     * Like computeVideoSize but without the aspect ratio: the screen side plus the player's
     * measured other side. For example, in portrait a width of 1080 and a measured height of 900
     * give 1080 by 900.
     */
    fun computeFixedVideoSize(): VideoSize {
        val size = if (screenChangeListener.isLandscape()) {
                VideoSize(
                    (presenter.view as ViewGroup).findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).measuredWidth,
                    ScreenSize.height
                )
            } else {
                VideoSize(
                    ScreenSize.width,
                    (presenter.view as ViewGroup).findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).measuredHeight
                )
            }
            .also { println(it) }
            return size
    }
}
