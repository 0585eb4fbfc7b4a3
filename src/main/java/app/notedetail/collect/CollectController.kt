/*
 * Drives the collect button on a note detail page. A click, or an ActionEvent of type
 * "type_collect", calls toggleCollect, which tracks the click and checks login before collecting
 * or cancelling. Both paths change the note's flag and count at once through optimisticCollect or
 * undoCollect. The handler classes then either finish the change through applyCollectChange or
 * reverse it. Nothing happens until handleAction receives a NoteFeedHolderEvent, because every
 * path reads noteFeedHolder.
 */
package app.notedetail.collect

import actionreport.CollectBtnTracker
import android.os.Bundle
import boardservice.BoardServiceHolder
import detailconfig.NoteDetailConfig
import collectrepo.NoteFeedSource
import collectrepo.TrackHelper
import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.notebase.entities.notedetail.DetailNoteFeedHolder
import detailbase.ActivityRouter
import detailbase.CollectBtnBase
import login.LoginValidator
import noteaction.ActionEvent
import noteaction.CollectChangedEvent
import noteaction.NoteFeedHolderEvent
import notetrack.CommentRouteHelper
import scope.subscribeInScope
import scope.subscribeInScopeWithError
import trackdata.TrackDataHelper
import viewtrack.ClickTracker
import viewtrack.TrackAction
import viewtrack.TrackInfo
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 收藏模块
 */
class CollectController : CollectBtnBase<CollectPresenter, CollectController, CollectLinker>() {

    @Inject
    lateinit var noteRepository: NoteFeedSource

    @Inject
    lateinit var noteCollectInterface: TrackHelper

    @Inject
    lateinit var dataHelper: TrackDataHelper

    @Inject
    lateinit var doubleClickLikeGuideManager: ActivityRouter

    @Inject
    lateinit var collectNoteInfo: NoteDetailConfig

    @Inject
    lateinit var noteActionReportInterface: CollectBtnTracker

    @Inject
    lateinit var collectSuccessTipDismissSubject: fq4.d<Any>

    /**
     * Null until the first NoteFeedHolderEvent; while null, clicks are tracked as TrackInfo(false,
     * 0) and toggleCollect does nothing.
     */
    private var noteFeedHolder: DetailNoteFeedHolder? = null
    /**
     * Set just before a collect request. It is cleared by CollectErrorHandler, by the failure
     * branch of CollectResultHandler, and by CollectEventHandler on any tip event other than a
     * show event.
     */
    var collectInProgress = false

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)

        ClickTracker.bindTrack(ClickTracker.clicks(presenter.view), TrackAction.CLICK) {
            val holder = noteFeedHolder
            if (holder != null) {
                val noteFeed = holder.noteFeed
                CommentRouteHelper.collectClickTrackInfo(
                    noteFeed,
                    dataHelper,
                    // 访问 doubleClickLikeGuideManager 以校验其已注入
                    doubleClickLikeGuideManager.let { ActivityRouter.TRACK_PARAM }
                )
            } else {
                TrackInfo(false, 0)
            }
        }.subscribeInScope(this) {
            // User clicks pass false, so no success tips are requested; the "type_collect" action
            // path passes true.
            toggleCollect(false)
        }

        // Tip events from this subject reach CollectEventHandler, which resets collectInProgress
        // and can open the popup.
        collectSuccessTipDismissSubject.subscribeInScope(
            this,
            CollectEventHandler(this)
        )
    }

    /**
     * Sets the flag and adds one to the count before repainting, e.g. 5 becomes 6. It also serves
     * as the rollback when a cancel fails.
     */
    fun optimisticCollect(noteFeed: NoteFeed) {
        noteFeed.collected = true
        noteFeed.collectedCount += 1
        presenter.updateCollectState(noteFeed.collectedCount, noteFeed.collected)
    }

    /**
     * The mirror of optimisticCollect, e.g. 6 becomes 5. It serves as the rollback when a collect
     * fails.
     */
    fun undoCollect(noteFeed: NoteFeed) {
        noteFeed.collected = false
        noteFeed.collectedCount -= 1
        presenter.updateCollectState(noteFeed.collectedCount, noteFeed.collected)
    }

    /**
     * 添加或取消收藏行为
     * @param showSuccessTips 是否显示收藏成功提示
     * */
    fun toggleCollect(showSuccessTips: Boolean) {
        // The target state is read before anything changes. Tracking fires before the login check,
        // so it is recorded even if login does not pass.
        noteFeedHolder?.let { holder ->
            val newCollectState = !holder.noteFeed.collected
            // With no images, the cover falls back to an empty string.
            val noteCover = holder.noteFeed.imageList.getOrNull(0)?.realUrl ?: ""
            val noteFeed = holder.noteFeed
            CommentRouteHelper.trackCollectClick(
                noteFeed,
                dataHelper,
                newCollectState,
                doubleClickLikeGuideManager.let { ActivityRouter.TRACK_PARAM },
                source = showSuccessTips
            )

            // The collect or cancel work sits in the first callback; the second callback is empty.
            LoginValidator.checkLogin(contextWrapper().context, 2, {
                if (newCollectState) {
                    // A collect tap made while a collect request is pending is dropped; cancels
                    // have no such guard.
                    if (!collectInProgress) {
                        val holderInfo = NoteDetailConfig(
                            noteArguments().noteId,
                            noteCover
                        )

                        // The injected collectNoteInfo instance is changed in place rather than
                        // replaced.
                        collectNoteInfo.apply {
                            noteId = noteArguments().noteId
                            noteImage = noteCover
                            type = "select board"
                        }

                        // The flag is set before the optimistic update and the request, so a
                        // repeated tap in between hits the guard above.
                        collectInProgress = true
                        val noteFeed = holder.noteFeed
                        optimisticCollect(noteFeed) // 乐观更新
                        noteCollectInterface.collectNote(holderInfo.noteId, noteArguments().collectSource())
                            .subscribeInScopeWithError(
                                this,
                                CollectResultHandler(this, noteFeed, showSuccessTips),
                                CollectErrorHandler(this, noteFeed))
                    }
                } else {
                    val noteFeed = holder.noteFeed
                    undoCollect(noteFeed) // UI 立即响应
                    // Cancel path: CollectSuccessHandler finishes the change or restores it, and
                    // CollectFailureHandler restores it on error.
                    noteCollectInterface.cancelCollect(noteArguments().noteId)
                        .o0(AndroidSchedulers.mainThread())
                        .subscribeInScopeWithError(
                            this,
                            CollectSuccessHandler(this, noteFeed, showSuccessTips),
                            CollectFailureHandler(this, noteFeed)
                        )
                }
            }, {})
        }
    }

    override fun handleAction(action: Any) {
        if (action is NoteFeedHolderEvent) {
            noteFeedHolder = action.noteFeedHolder
            presenter.apply {
                val noteFeed = action.noteFeedHolder.noteFeed
                // Each new holder repaints the button from the note's current count and flag.
                updateCollectState(noteFeed.collectedCount, noteFeed.collected)
            }
        } else if (action is ActionEvent && action.type == "type_collect") {
            toggleCollect(true)
        }
    }

    companion object {
        /**
         * 泛收藏状态改变(收藏or取消收藏)下的通用处理
         * @param tips 是否显示成功提示
         */
        fun applyCollectChange(
            controller: CollectController,
            noteFeed: NoteFeed,
            collect: Boolean,
            tips: Boolean
        ) {
            // By this point noteFeed.collected already holds the optimistic value, so
            // bindCollected receives the new state.
            CommentRouteHelper.trackCollectChanged(
                noteFeed,
                controller.dataHelper,
                collect,
                controller.doubleClickLikeGuideManager.let { ActivityRouter.TRACK_PARAM },
                tips
            )
            controller.bindCollected(CollectChangedEvent(noteFeed.collected, tips))
            if (!collect) {
                // 取消收藏需要刷新收藏版块
                val user = AccountManager.userInfo
                // Each confirmed cancel lowers the account's collected-notes count by one.
                user.collectedNotesNum = user.collectedNotesNum - 1
                // If the board service holder or its service is null, the safe calls skip the
                // board refresh.
                BoardServiceHolder.instance?.getService()?.sendBoardUpdateEvent(noteFeed.id)
            } else {
                // Only confirmed collects notify doubleClickLikeGuideManager.
                controller.doubleClickLikeGuideManager.onNoteCollected(noteFeed)
            }
        }
    }
}
