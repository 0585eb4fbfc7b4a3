/*
 * Presenter for the video comment list view that holds the repository, subjects, adapter, tab
 * layout, pager and dialog assigned from outside, and looks up the recycler view, empty view and
 * input keyboard among the view's cached children. Each lateinit field must be set before it is
 * read; didLoad reads the dialog and the healthy tracker, so both must be set before loading. The
 * impression helper is built lazily and judges visibility, keys and impressions through three
 * callbacks that each hold this presenter. On load it recolours the keyboard's input text, hint
 * and background and attaches the tracker to the recycler view.
 */
package comment.actions

import comment.event.CommentClickEvent
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.viewpager2.widget.ViewPager2
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.comment.consumer.list.CommentListView
import com.xingin.matrix.comment.R
import com.xingin.matrix.comment.list.VideoCommentListView
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker
import com.xingin.matrix.comment.widget.CommentMirrorKeyboard
import com.xingin.matrix.widgets.NewTabLayout
import com.xingin.redview.richtext.RichEditTextPro
import com.xingin.widgets.recyclerviewwidget.EmptyView
import commentdata.CommentReplyStore
import framework.BasePresenter
import impression.ImpressionHelper
import request.LoadMoreRequest
import skin.ColorResolver
import subjects.DetailStore
import subjects.EventSubject

class CommentListPresenter(view: VideoCommentListView) : BasePresenter<VideoCommentListView>(view) {

    lateinit var repository: CommentReplyStore

    lateinit var pageLoadSubject: EventSubject<Unit>

    val loadMoreSubject = DetailStore<LoadMoreRequest>()

    val refreshSubject = DetailStore<Unit>()

    /**
     * Built on first access, so the recycler view must already be present; checks run
     * automatically with a delay of 200 milliseconds.
     */
    val impressionHelper by lazy {
        ImpressionHelper<Any>(recyclerView).apply {
            autoCheck = true
            delayMillis = 200L
            visibilityCondition = ItemVisibilityPredicate(this@CommentListPresenter)
            keyProvider = ItemImpressionKey(this@CommentListPresenter)
            onImpression(ItemImpressionAction(this@CommentListPresenter))
        }
    }

    lateinit var commentConsumeHealthyTracker: CommentConsumeHealthyTracker

    lateinit var adapter: MultiTypeAdapter

    val commentClickSubject by lazy { DetailStore<CommentClickEvent>() }

    lateinit var viewPager: ViewPager2

    lateinit var tabLayout: NewTabLayout

    // Set while a scroll to a comment is still pending
    var pendingScroll = false

    lateinit var dialog: AppCompatDialog

    // The keyboard in the dialog is cached on the view; falls back to the view's own keyboard
    val mirrorKeyboard: CommentMirrorKeyboard
        get() {
            val listView = view
            val keyboard = dialog.findViewById<CommentMirrorKeyboard>(R.id.mirrorComment1)
            // Only an empty slot is filled, so the first keyboard stored on the view stays even if
            // the dialog later yields another.
            if (listView.mirrorKeyboard == null) {
                listView.mirrorKeyboard = keyboard
            }
            // With neither set, the view's cached mirrorComment child is cast, and the cast throws
            // when that child is absent.
            return listView.mirrorKeyboard ?: listView.`_$_findCachedViewById`(R.id.mirrorComment) as CommentMirrorKeyboard
        }

    val recyclerView: CommentListView
        get() = view.`_$_findCachedViewById`(R.id.recyclerView) as CommentListView

    val emptyView: EmptyView get() = view.`_$_findCachedViewById`(R.id.viewEmpty) as EmptyView

    override fun didLoad() {
        super.didLoad()
        val keyboard = mirrorKeyboard
        val mContentET = R.id.mContentET
        (keyboard.`_$_findCachedViewById`(mContentET) as RichEditTextPro).setTextColor(ColorResolver.getColor(R.color.reds_Title))
        (mirrorKeyboard.`_$_findCachedViewById`(mContentET) as RichEditTextPro).setHintTextColor(ColorResolver.getColor(R.color.reds_Placeholder))
        (mirrorKeyboard.`_$_findCachedViewById`(R.id.commentInputLayout) as LinearLayout).background =
            ColorResolver.getDrawable(R.drawable.matrix_bg_fill1_semi_circle)
        commentConsumeHealthyTracker.attach(recyclerView)
    }
}
