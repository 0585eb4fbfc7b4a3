package detail.feed.images

import android.os.Bundle
import com.drakeet.multitype.MultiTypeAdapter
import com.uber.autodispose.AutoDispose
import com.xingin.entities.notedetail.CaldaLix
import com.xingin.spi.service.ServiceLoader
import datahelper.DataHelper
import executor.TaskExecutor
import feedback.FeedbackPanelAction
import feedutils.findTargetPosition
import hostcontext.ContextWrapper
import player.progress.ImageAutoPlayAction
import player.progress.ShowOrHideIndicator
import player.progress.TimeLineAction
import itemcontroller.ItemController
import itemevent.HeadBarEvent
import itemevent.ItemVisibilityState
import pageintent.PageIntent
import payload.BindPayload
import report.CollectBtnTracker
import rxext.subscribeWithError
import rxext.subscribeWithProvider
import service.ItemAttachService
import track.TrackHelper
import video.VideoEvent
import video.VideoEventType
import visibility.ItemVisibilityStatePublisher

/**
 * 图文笔记卡片数据和事件中心
 */
class ImagesFeedController :
    ItemController<NoteDetailPresenter, ImagesFeedController, DetailFeedImagesLinker, CaldaLix>() {

    class Tag

    var index = 0

    lateinit var contextWrapper: ContextWrapper

    lateinit var adapter: MultiTypeAdapter

    lateinit var dataHelper: DataHelper

    lateinit var pageIntentImpl: PageIntent

    lateinit var itemVisibilityStateSubject: fq4.h_2<Pair<Int, ItemVisibilityState>>

    lateinit var itemVisibilityStatePublisher: ItemVisibilityStatePublisher

    lateinit var trackHelper: TrackHelper

    lateinit var videoEventsObserver: gp4.z<VideoEvent>

    lateinit var cardEventSubject: fq4.d<ShowOrHideIndicator>

    lateinit var imageGalleryActionSubject: fq4.d<Any>

    lateinit var scheduleTimeLine: gp4.s_2<TimeLineAction>

    lateinit var trackEventSubject: fq4.d<ImageAutoPlayAction>

    lateinit var headBarEventPublishSubject: fq4.d<HeadBarEvent>

    lateinit var noteActionReportInterface: CollectBtnTracker

    lateinit var feedBackPanelPopAction: fq4.d<FeedbackPanelAction>

    private var targetPosition: Int? = 0
    private var autoPlayEnabled = false
    var isExposed = false
    private var tag: Tag = Tag() //唯一的tag

    var caldaLix: CaldaLix = CaldaLix()
        private set

    private val compactMode: Boolean
        get() = pageIntentImpl.isCompactMode()

    companion object {
        // 全局只上报一次首个卡片的曝光
        var hasReportedExposure: Boolean = false
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        presenter.view.setMOnClickListener {
        }

        imageGalleryActionSubject.subscribeWithProvider(this, TagClickHandler(this))

        if (compactMode) {
            presenter.compactMode = true
        }

        scheduleTimeLine.o0(TaskExecutor.scheduler()).D0(ip4.a.a()).subscribeWithProvider(this) {
        }

        // This is computed once per attach and can be null, in which case no exposure is reported.
        targetPosition = findTargetPosition(adapter.items, pageIntentImpl)

        contextWrapper.eventObservable()?.subscribeWithProvider(this) {
        }

        headBarEventPublishSubject.subscribeWithError(this, {
        }, {
            it.printStackTrace()
        })

        itemVisibilityStatePublisher.visibilityStates.g0 {
            // Visibility states are forwarded into the shared subject and disposed with this
            // controller's lifecycle.
            it
        }.`as`(AutoDispose.autoDisposable(this)).subscribe(itemVisibilityStateSubject)

        itemVisibilityStateSubject.R { it.first == position() }.subscribeWithProvider(this, PublishNoteHandler(this))

        val service = ServiceLoader.with(ItemAttachService::class.java).getService()
        // The service may be absent, so attach and detach notifications are skipped when none is
        // loaded.
        service?.onItemAttached()
    }

    override fun onAttachedToWindow(position: Int) {
        videoEventsObserver.a(VideoEvent(VideoEventType.FIRST_ATTACH_TO_WINDOW, null, this.position.invoke()))
    }

    /**
     * 绑定笔记数据，payload 为 WITHOUT_VIDEO 时只更新子控制器
     */
    override fun onBindData(data: CaldaLix, payloads: Any?) {
        caldaLix = data

        // A null payload means a full bind. WITHOUT_VIDEO refreshes only the child linkers, and
        // any other payload does nothing.
        if (payloads == null) {
            data.setVideoHolderCreateTime(System.currentTimeMillis())

            autoPlayEnabled = pageIntentImpl.isAutoPlayEnabled()
            presenter.bindData(data, false, autoPlayEnabled)
            updateChildLinkers(data)

            // Exposure start is reported only for the card at the target position, at most once
            // per process. The companion flag blocks every later instance and the instance flag
            // blocks repeated binds.
            if (targetPosition == position.invoke() &&
                !isExposed &&
                !hasReportedExposure
            ) {
                noteActionReportInterface.reportNoteAction(caldaLix.id, 1, pageIntentImpl.source, caldaLix)
                // isExposed gates the matching end report in onDetachedFromWindow, so an end
                // report is sent only after a start report from this instance.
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
        service?.onItemDetached()
    }

    override fun onDetachedFromWindow(position: Int) {
        autoPlayEnabled = false

        // The end report (2) pairs with the start report (1) in onBindData. Clearing the flag
        // stops a second end report, and hasReportedExposure stays true, so no new start follows.
        if (isExposed) {
            noteActionReportInterface.reportNoteAction(caldaLix.id, 2, pageIntentImpl.source, caldaLix)
            isExposed = false
        }
    }

    override fun onViewRecycled(position: Int) {
        super.onViewRecycled(position)
    }

    /**
     * 根据数据更新子控制器
     * @param item: CaldaLix
     */
    private fun updateChildLinkers(item: CaldaLix) {
        TaskExecutor.post {
        }
    }
}
