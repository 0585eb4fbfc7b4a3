/*
 * Drives the danmaku input bar of one video item. onAttach subscribes to the host streams: data
 * updates go through DataBindChecker, lead info fills the hint, detach or recycle pauses danmaku,
 * and dialog results can start a send. Taps on the input, the checkbox and the landscape buttons
 * either open the input behind a login check or flip the toggle. Toggling updates the presenter,
 * pushes a DelayedVisibility event and tracks old and new state. Every lateinit field must be
 * assigned before onAttach, since reading one unassigned throws
 * UninitializedPropertyAccessException.
 */
package danmaku

import analytics.AnalyticsTracker
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import bindcheck.DataBindChecker
import clicktrack.ClickTrackUtils
import clicktrack.TrackAction
import clicktrack.TrackPoint
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.danmaku.model.entities.EditAddDanmakuBean
import com.xingin.matrix.detail.danmaku.ui.SendDanmakuInputDialog
import com.xingin.matrix.detail.feed.R
import contextwrap.ContextWrapper
import app.convention.InteractConventionHelper
import danmaku2.DanmakuEvent
import danmakurepo.DanmakuRepo
import danmakutrack.DanmakuTracker
import danmakutrack.InputClickNoteTrack
import detailevent.DetailEvent
import itemfilter.ItemStateFilter
import itemlifecycle.ItemLifecycleEvent
import landscape.LandscapeBtnClickEvent
import landscape.LandscapeBtnType
import linker.BaseController
import loginvalidate.LoginValidator
import notetrack.NoteTrackHelper as NoteTrackUtils
import pageintent.PageIntent
import rxscope.subscribeWithScope
import rxscope.subscribeWithScopeAction
import rxscope.throttleClicks
import timelyrec.TimelyRecInterfaceParamHelper
import trackdata.TrackDataHelper
import trackermodel.TrackerModel
import videotype.VideoType
import viewfunc.ViewStateFunction
import videostatus.VisibilityState

class VideoDanmakuInputController:
    BaseController<DanmakuPresenter, VideoDanmakuInputController, DanmakuController>() {
    /**
     * Read on every track call; the default DefaultPositionProvider yields -1.
     */
    var positionProvider: () -> Int = DefaultPositionProvider
    var note: NoteFeed = NoteFeed()
    lateinit var updateDateObservable: gp4.s_2<Triple<() -> Int, NoteFeed, Any>>
    lateinit var lifecycleObservable: gp4.s_2<Pair<ItemLifecycleEvent, Int>>
    lateinit var contextWrapper: ContextWrapper
    lateinit var videoDanmakuEventInSubject: fq4.b<DanmakuEvent>
    lateinit var danmakuInputDialog: SendDanmakuInputDialog
    lateinit var analyticsTracker: AnalyticsTracker
    lateinit var pageIntentImpl: PageIntent
    lateinit var dataHelper: TrackDataHelper
    lateinit var dRepo: DanmakuRepo
    lateinit var noteDetailObservable: gp4.z<DetailEvent>
    lateinit var itemVisibilityStateSubject: fq4.h_2<Pair<Int, VisibilityState>>
    lateinit var landscapeShowedBtnClickSubject: fq4.h_2<LandscapeBtnClickEvent>  // 开启关闭弹幕输入事 输入框等
    lateinit var timelyRecInterfaceParamHelper: TimelyRecInterfaceParamHelper
    lateinit var danmakuSendSubject: fq4.b<EditAddDanmakuBean>
    lateinit var bulletCommentLeadInfo: fq4.b<BulletCommentLead>
    /**
     * SendDanmakuAction forwards both edit values to sendDanmaku as they stand at send time.
     */
    var beginEditTimestamp: Long = -1L
    var beginEditPlayerId = ""
    var bulletLeadLong = ""

    private fun toggleDanmaku(isOpen: Boolean) {
        //更新presenter中的toggle 按钮变化
        presenter.setDanmakuEnabled(isOpen)
        videoDanmakuEventInSubject.a(DanmakuEvent.DelayedVisibility(isOpen, presenter.getPlaybackPosition()))

        // Old and new state go out as strings, so opening records "false" then "true".
        DanmakuTracker.trackToggle(
            note,
            positionProvider(),
            dataHelper,
            TrackerModel.TargetDisplayType.display_condition,
            (!isOpen).toString(),
            isOpen.toString(), true
        )
    }


    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // result.first is called for the item's current position, which DataBindChecker gets along
        // with the existing positionProvider and a DanmakuDataBindAction holding the whole triple.
        updateDateObservable.subscribeWithScope(this) { result: Triple<() -> Int, NoteFeed, Any> ->
            DataBindChecker.checkAndBind(
                positionProvider,
                result.first(),
                this,
                "VideoDanmakuInputController -> bindData",
                VideoType.NONE_VIDEO,
                DanmakuDataBindAction(this, result)
            )
        }

        bulletCommentLeadInfo.subscribeWithScope(this) { result ->
            bulletLeadLong = result.bulletLeadLong
            // An empty short text leaves the current hint unchanged; bulletLeadLong is stored
            // either way.
            with(result.bulletLeadShort) {
                //将引导的最短文案填在输入框中
                if (isNotEmpty()) (presenter.view.findViewById<TextView>(
                    R.id.inputDanmakuTextView
                )).setHint( this)
            }

        }

        lifecycleObservable.subscribeWithScope(this) {
            // Only DETACHED and VIEW_RECYCLED pause danmaku; the Int in the pair is not read.
            when (it.first) {
                ItemLifecycleEvent.DETACHED, ItemLifecycleEvent.VIEW_RECYCLED  -> {
                    videoDanmakuEventInSubject.a(DanmakuEvent.PauseEvent)
                }
                else ->{}
            }
        }

        // Results from the input dialog reach DialogDismissResultRef, which may start a send.
        danmakuSendSubject.subscribeWithScope(this,DialogDismissResultRef(this))

        ClickTrackUtils.withTrack(ClickTrackUtils.clicks(presenter.view.findViewById<TextView>(com.xingin.matrix.detail.feed.R.id.inputDanmakuTextView)), TrackAction.CLICK) {
            val position = positionProvider()
            val trackerBuilder = NoteTrackUtils.createTracker(note, position, dataHelper, false)
            trackerBuilder.withNote(InputClickNoteTrack(note, dataHelper))
            // Position 0 is tracked as point 7221 and any other, including the default -1, as
            // 7222.
            TrackPoint(if (position == 0) 7221 else 7222, trackerBuilder)
        }.subscribeWithScopeAction(this,DanmakuInputClickRef(this))

        // If the layout has no danmakuCb view the toggle is never subscribed; the Boolean reaching
        // DanmakuCheckboxToggleRef comes from ViewStateFunction.
        presenter.view.findViewById<ImageView>(R.id.danmakuCb)?.let { imageView ->
            imageView.throttleClicks().g0(
                ViewStateFunction(imageView, 9)
            ).subscribeWithScope(this,DanmakuCheckboxToggleRef(this))
        }

        landscapeShowedBtnClickSubject.subscribeWithScope(this) {
            when (it.type) {
                LandscapeBtnType.DANMAKU_INPUT -> {
                    openDanmakuInput()
                }
                LandscapeBtnType.DANMAKU_TOOGLE -> {
                    // data must be a Boolean for this type; anything else makes the cast throw.
                    toggleDanmaku(it.data as Boolean)
                }
                else -> {}
            }
        }

        // R receives an ItemStateFilter made with this controller, and what it yields goes to
        // DanmakuVisibilityHandler.
        itemVisibilityStateSubject.R(ItemStateFilter(this,2)).subscribeWithScope(this,DanmakuVisibilityHandler(this))
    }


    private fun openDanmakuInput() {
        // DanmakuInputShowAction and EmptyAction are both handed to LoginValidator.validate with
        // code 21; the input dialog is not shown directly here.
        LoginValidator.validate(contextWrapper.context, 21, DanmakuInputShowAction(this), EmptyAction)
    }


    //处理弹幕输入框关闭后的结果
    class DialogDismissResultRef(private val controller: VideoDanmakuInputController): Function1<EditAddDanmakuBean, Unit>{
        override fun invoke(it: EditAddDanmakuBean) {
            val noteId = it.noteId
            val content = it.content

            // Results for another note, or with an empty id or content, are dropped.
            if (noteId == controller.note.id && !noteId.isNullOrEmpty() && !content.isNullOrEmpty()) {
                val activity = controller.contextWrapper.getActivity()
                // Without an activity from the context wrapper the send is skipped silently.
                if (activity != null) {
                    InteractConventionHelper.show(
                        activity,
                        noteId,
                        true,
                        SendDanmakuAction(
                            controller,
                            noteId,
                            content
                        )
                    )
                }
            }
        }
    }


    //正常弹幕点击出弹幕输入框
    class DanmakuInputClickRef(private val controller: VideoDanmakuInputController): Function0<Unit>{
        override fun invoke() {
            controller.openDanmakuInput()
        }
    }

    //弹幕开启or 禁用toggle
    class DanmakuCheckboxToggleRef(private val controller: VideoDanmakuInputController): Function1<Boolean, Unit>{
        override fun invoke(it: Boolean) {
            controller.toggleDanmaku(it)
        }
    }


    object DefaultPositionProvider: Function0<Int>{
        override fun invoke(): Int = -1
    }
}
