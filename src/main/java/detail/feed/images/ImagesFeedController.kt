/*
 * Drives one image-note card in the feed list. onAttach wires presenter clicks, feedback pops,
 * gallery actions and visibility states into subjects and handlers, each subscription bound to
 * this controller. onBindData stores the note and registers activity callbacks. A full bind (null
 * payload) also binds the presenter and reconciles child controllers, while a WITHOUT_VIDEO
 * payload only reconciles children. A start report (action 1) on the target card's first full bind
 * is paired with an end report (action 2) when it leaves the window, and a companion flag shared
 * by all instances limits the start report to one card.
 */
package detail.feed.images

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import callback.ActivityCallbackRegistry
import click.ClickType
import com.drakeet.multitype.MultiTypeAdapter
import com.uber.autodispose.AutoDispose
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.spi.service.ServiceLoader
import config.BottomBarConfig
import datahelper.DataHelper
import executor.TaskExecutor
import feed.AudienceShowCounter
import feed.FeedSplitter
import feedback.FeedbackPanelAction
import feedback.FeedbackPanelPop
import feedutils.findAnchorPosition
import feedutils.findTargetPosition
import feedutils.isVideoLayoutReady
import hostcontext.ContextWrapper
import player.progress.ImageAutoPlayAction
import player.progress.ShowOrHideIndicator
import player.progress.TimeLineAction
import immersive.ImmersiveChange
import itemcontroller.ItemController
import itemevent.HeadBarEvent
import itemevent.ItemVisibilityState
import itemevent.Selected
import notecontent.ItemState
import pageintent.PageIntent
import payload.BindPayload
import report.CollectBtnTracker
import rxext.subscribeWithCrash
import rxext.subscribeWithError
import rxext.subscribeWithProvider
import service.ItemAttachService
import track.TrackHelper
import video.VideoEvent
import video.VideoEventType
import video.VideoState
import visibility.ItemVisibilityStatePublisher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

/**
 * 图文笔记卡片数据和事件中心
 */
class ImagesFeedController :
    ItemController<NoteDetailPresenter, ImagesFeedController, DetailFeedImagesLinker, NoteFeed>() {

    class Tag

    var index = 0

    lateinit var contextWrapper: ContextWrapper

    lateinit var adapter: MultiTypeAdapter

    lateinit var dataHelper: DataHelper

    lateinit var pageIntentImpl: PageIntent

    lateinit var itemVisibilityStateSubject: fq4.h_2<Pair<Int, ItemVisibilityState>>

    lateinit var itemVisibilityStatePublisher: ItemVisibilityStatePublisher

    lateinit var feedSplitter: FeedSplitter

    lateinit var trackHelper: TrackHelper

    lateinit var videoEventsObserver: gp4.z<VideoEvent>

    lateinit var videoStateObserver: gp4.z<VideoState>

    lateinit var multiTypeClickSubject: fq4.h_2<ClickType>

    lateinit var clickEventsObservable: fq4.h_2<ClickType>

    lateinit var immersiveChangObservable: gp4.s_2<ImmersiveChange>

    lateinit var noteContentEventSubject: fq4.b<ItemState>

    lateinit var feedBackPanelPopAction: fq4.h_2<FeedbackPanelAction>

    lateinit var cardEventSubject: fq4.d<ShowOrHideIndicator>

    lateinit var imageGalleryActionSubject: fq4.d<Any>

    lateinit var scheduleTimeLine: gp4.s_2<TimeLineAction>

    lateinit var trackEventSubject: fq4.d<ImageAutoPlayAction>

    lateinit var headBarEventPublishSubject: fq4.d<HeadBarEvent>

    lateinit var noteActionReportInterface: CollectBtnTracker

    /**
     * Recomputed in onAttach from the adapter items and page intent. It is nullable because
     * findTargetPosition may give null, which updateChildLinkers checks for.
     */
    private var targetPosition: Int? = 0
    /**
     * Read from the page intent on each full bind and passed to the presenter, then cleared when
     * the card leaves the window.
     */
    private var autoPlayEnabled = false
    /**
     * Is true only between this card's start report and its end report, so action 2 is never sent
     * without a matching action 1.
     */
    var isExposed = false
    private var tag: Tag = Tag() //唯一的tag

    var noteFeed: NoteFeed = NoteFeed()
        private set

    /**
     * Read from the page intent on every access, so it follows the intent's current answer.
     */
    private val compactMode: Boolean
        get() = pageIntentImpl.isCompactMode()

    fun isCompactMode(): Boolean = compactMode

    companion object {
        // 全局只上报一次首个卡片的曝光
        var hasReportedExposure: Boolean = false
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        presenter.view.setMOnClickListener {
        }

        immersiveChangObservable.M({
        }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribeWithError(this, {
        }, {
            it.printStackTrace()
        })

        noteContentEventSubject.subscribeWithError(this, {
        }, {
            it.printStackTrace()
        })

        presenter.clickEvents.g0 {
            it
        }.d(multiTypeClickSubject)

        feedBackPanelPopAction.subscribeWithError(this, {
            // Only FeedbackPanelPop actions reach LinkerRefreshHandler. Other feedback actions are
            // received and dropped.
            if (it is FeedbackPanelPop) LinkerRefreshHandler(this)(it)
        }, {
            it.printStackTrace()
        })

        clickEventsObservable.g0 {
            it
        }.subscribeWithCrash(this) {
        }

        imageGalleryActionSubject.subscribeWithProvider(this, TagClickHandler(this))

        // The presenter flag is only ever raised here, never lowered back to false.
        if (compactMode) {
            presenter.compactMode = true
        }

        scheduleTimeLine.o0(TaskExecutor.scheduler()).D0(AndroidSchedulers.mainThread()).subscribeWithProvider(this) {
        }

        // Must be set before the visibility handler below and before any bind, since both compare
        // the card's position against it.
        targetPosition = findTargetPosition(adapter.items, pageIntentImpl)

        contextWrapper.eventObservable()?.subscribeWithProvider(this) {
        }

        headBarEventPublishSubject.subscribeWithError(this, {
        }, {
            it.printStackTrace()
        })

        itemVisibilityStatePublisher.visibilityStates.g0 {
            // AutoDispose ends this relay from the publisher into the subject when the
            // controller's scope ends.
            it
        }.`as`(AutoDispose.autoDisposable(this)).subscribe(itemVisibilityStateSubject)

        // The lambda matches states whose index equals this card's position.
        itemVisibilityStateSubject.R {
            it.first == position()
        }.subscribeWithProvider(this) {
            // The note's impression, once a page: the note the page opened on as itself, the others
            // at their position in the feed.
            if (it.second == Selected && !dataHelper.isImpressed(noteFeed.id)) {
                dataHelper.markImpressed(noteFeed.id)
                (if (position() == targetPosition) ExposeTrackAction(this) else ExposePositionTrack(this))(it).track()
            }
            // Runs for every visibility state of this card, not only Selected. Impression is keyed
            // by note id, so the same note at positions 2 and 7 is tracked only once.
            PublishNoteHandler(this)(it)
        }

        val service = ServiceLoader.with(ItemAttachService::class.java).getService()
        // getService may return nothing, hence the safe call. It pairs with onItemDetached in
        // onDetach.
        service?.onItemAttached()
    }

    override fun onAttachedToWindow(position: Int) {
        // Uses this.position.invoke() instead of the position parameter.
        videoEventsObserver.a(VideoEvent(VideoEventType.FIRST_ATTACH_TO_WINDOW, null, this.position.invoke()))
    }

    /**
     * 绑定笔记数据，payload 为 WITHOUT_VIDEO 时只更新子控制器
     */
    override fun onBindData(data: NoteFeed, payloads: Any?) {
        noteFeed = data

        contextWrapper.getActivity()?.let {
            // Runs on every bind, payload binds included, and is skipped when the wrapper has no
            // activity. Both callbacks are keyed by the card view and note id.
            ActivityCallbackRegistry.registerCallback(presenter.view, noteFeed.id, it, 2565) {
            }
            ActivityCallbackRegistry.registerResultCallback(presenter.view, noteFeed.id, it, 2566) {
            }
        }

        if (payloads == null) {
            // Stamped only on full binds, so payload rebinds keep the first time.
            data.setVideoHolderCreateTime(System.currentTimeMillis())

            autoPlayEnabled = pageIntentImpl.isAutoPlayEnabled()
            presenter.bindData(data, false, autoPlayEnabled)
            updateChildLinkers(data)

            // Example: target 3, this card at 3 on its first full bind, with both flags false,
            // gives one action-1 report and sets both flags. A later card bound at 3 reports
            // nothing, because the companion flag stays true.
            if (targetPosition == position.invoke() &&
                !isExposed &&
                !hasReportedExposure
            ) {
                noteActionReportInterface.reportNoteAction(noteFeed.id, 1, pageIntentImpl.source, noteFeed)
                isExposed = true
                hasReportedExposure = true
            }
        } else if (payloads === BindPayload.WITHOUT_VIDEO) {
            updateChildLinkers(data)
        }
    }

    override fun onDetach() {
        super.onDetach()
        val service = ServiceLoader.with(ItemAttachService::class.java).getService()
        // Pairs with onItemAttached in onAttach.
        service?.onItemDetached()
    }

    override fun onDetachedFromWindow(position: Int) {
        // After the end report, this card cannot send another start report, because the companion
        // flag was left set.
        autoPlayEnabled = false

        if (isExposed) {
            noteActionReportInterface.reportNoteAction(noteFeed.id, 2, pageIntentImpl.source, noteFeed)
            isExposed = false
        }
    }

    override fun onViewRecycled(position: Int) {
        super.onViewRecycled(position)
    }

    /**
     * 根据数据更新子控制器
     * @param item: NoteFeed
     */
    private fun updateChildLinkers(item: NoteFeed) {
        // Each block below compares the wanted state with a flag on the linker and attaches or
        // detaches only when they differ. This keeps repeated binds from adding the same child
        // twice.
        linker?.let {
            val videoLayoutReady = isVideoLayoutReady(item)
            if (it.videoLayoutReady != videoLayoutReady) {
                if (videoLayoutReady) {
                    it.attachChild(it.illegalBarController.value)
                } else {
                    it.detachChild(it.illegalBarController.value)
                }
                it.videoLayoutReady = videoLayoutReady
            }
        }

        linker?.let {
            val currentPosition = position.invoke()
            val target = findTargetPosition(adapter.items, pageIntentImpl)
            // Example: target 5, this card at 5, audience enabled. An anchor at 5 gives false.
            // With no anchor, or an anchor at 4, a counter of 0 or 1 gives true, and a counter of
            // 2 gives false.
            val audienceModuleReady = if (target != null && currentPosition == target && !pageIntentImpl.isAudienceDisabled()) {
                val anchor = findAnchorPosition(adapter.items)
                (anchor !is Int || position.invoke() != anchor) && AudienceShowCounter.count() < 2
            } else {
                false
            }
            if (it.audienceShown != audienceModuleReady) {
                if (audienceModuleReady) {
                    // Both the view and the controller are added here, and both are removed in the
                    // other branch, so mainContent and the child list stay in step.
                    it.view.findViewById<ViewGroup>(R.id.mainContent).addView(it.getAudienceController().view)
                    it.attachChild(it.getAudienceController())
                } else {
                    it.view.findViewById<ViewGroup>(R.id.mainContent).removeView(it.getAudienceController().view)
                    it.detachChild(it.getAudienceController())
                }
                it.audienceShown = audienceModuleReady
            }
        }

        linker?.let {
            // The recommend controller is only ever removed here. Once recommendShown is cleared,
            // this block does nothing on later binds.
            if (it.recommendShown) {
                it.view.findViewById<LinearLayout>(R.id.aboveUserLayout).removeView(it.getRecommendController().view)
                it.detachChild(it.getRecommendController())
                it.recommendShown = false
            }
        }

        linker?.let {
            // The layoutInitialized flag holds whether the bottom bar child is currently attached.
            // The config is read on each reconcile, so toggling it attaches or detaches the bar on
            // the next bind.
            val bottomBarShown = !BottomBarConfig.isDisabled()
            if (it.layoutInitialized != bottomBarShown) {
                if (bottomBarShown) {
                    it.attachChild(it.bottomBarController.value)
                } else {
                    it.detachChild(it.bottomBarController.value)
                }
                it.layoutInitialized = bottomBarShown
            }
        }

        TaskExecutor.post {
        }
    }
}
