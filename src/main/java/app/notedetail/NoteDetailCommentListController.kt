/*
 * Runs the comment-list dialog's behavior while attached. onAttach hands the presenter a
 * bottom-sheet callback and passes CommentRefreshEvent to commentActionSubject. It then listens to
 * comment events and to app-wide share-target events. A matching share event opens a
 * ShareCommentLayer over the dialog's content frame. onDetach clears five comment caches when an
 * experiment allows it. All injected lateinit fields must be set before onAttach, or reading them
 * throws.
 */
package app.notedetail

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import app.comment.event.CommentEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xingin.entities.im.ShareTargetBean
import commentcache.CommentEmojiCache
import commentcache.CommentImageCache
import commentcache.CommentLayoutCache
import commentcache.CommentTextCache
import commentcache.CommentUserCache
import commentlist.CommentDataSource
import contextwrapper.ContextWrapper
import eventbus.AppEventBus
import experiment.CommentExperiments
import fq4.h_2
import framework.BaseController
import javax.inject.Inject
import caldalix.CommentDetailRepository
import rxextensions.subscribeWithCrash
import rxextensions.subscribeWithProvider
import sharecomment.ShareCommentEntry
import sharecomment.ShareCommentLayer
import shareevent.ShareTargetEvent

class NoteDetailCommentListController : BaseController<NoteDetailCommentListPresenter, NoteDetailCommentListController, NoteDetailCommentListRouter>() {

    @Inject
    lateinit var commentActionSubject: h_2<CommentEvent>

    @Inject
    lateinit var dialog: AppCompatDialog

    @Inject
    lateinit var commentListArguments: CommentDataSource

    @Inject
    lateinit var noteFeedGetter: CommentDetailRepository

    @Inject
    lateinit var contextWrapper: ContextWrapper

    /**
     * Reacts only to STATE_EXPANDED; other states and slide offsets are ignored.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Passes the same refresh event that onAttach sends once, now on every full
                    // expansion of the sheet.
                    commentActionSubject.a(CommentEvent.CommentRefreshEvent)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // presenter.dialog must already be set here; the router's init assigns it from
        // controller.dialog.
        presenter.setBottomSheetCallback(bottomSheetCallback)

        commentActionSubject.a(CommentEvent.CommentRefreshEvent)

        commentActionSubject.subscribeWithProvider(this, ::onCommentAction)

        val shareEvents = AppEventBus.observe(ShareTargetEvent::class.java)
        // Acts only on events sent from share-comment whose noteId equals
        // commentListArguments.noteId; other notes' share events are dropped.
        com.uber.autodispose.g(com.uber.autodispose.j.a(this) as com.uber.autodispose.i, shareEvents).subscribeWithCrash {
            //收到分享评论的事件
            if (it.targetBean.sendFromShareComment && it.targetBean.noteId == commentListArguments.noteId) {
                // Only the first userId is used. Nothing is shown if the list is empty, linker is
                // null, or the dialog's content view is not a FrameLayout.
                it.targetBean.userId.firstOrNull()?.let { uid ->
                    linker?.let { root ->
                        val shareTargetBean = ShareTargetBean(uid, targetType = it.targetBean.targetType)
                        //展示分享dialog
                        val rootView = root.controller.dialog.findViewById<View>(android.R.id.content)
                        (rootView as? FrameLayout)?.let { frameLayout ->
                            ShareCommentLayer(frameLayout, shareTargetBean, ShareCommentEntry.Source.NOTE_DETAIL_SHARE_COMMENT, root.component).show()
                        }
                    }
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // With the flag off, cached comment text, layouts, images, emoji and users stay in memory
        // after the dialog closes.
        if (CommentExperiments.shouldReleaseCaches()) {
            CommentTextCache.clear()
            CommentLayoutCache.clear()
            CommentImageCache.clear()
            CommentEmojiCache.clear()
            CommentUserCache.clear()
        }
    }

    private fun onCommentAction(action: CommentEvent) {
        // Dismisses only when all three hold: a CommentDialogEvent, a feed type exactly "normal",
        // and showDialog false; any other type leaves the dialog open.
        if (action is CommentEvent.CommentDialogEvent && noteFeedGetter.getNoteFeed().type == "normal" && !action.showDialog) {
            dialog.dismiss()
        }
    }
}
