/*
 * Presents the reply-list page view. After load, it recolors the mirror keyboard's input text,
 * hint and background from skin resources. It offers lookups for the keyboard and the recycler
 * view, and fills the header with a close icon and a reply-count title. It also holds a lazily
 * created track event stream, plus a tab layout and view pager that must be assigned before they
 * are read.
 */
package comment.replylist

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.xingin.comment.consumer.list.CommentListView
import com.xingin.matrix.comment.R
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageView
import com.xingin.matrix.comment.widget.CommentMirrorKeyboard
import com.xingin.matrix.widgets.NewTabLayout
import com.xingin.redview.richtext.RichEditTextPro

import eventstream.EventStream
import framework.ViewPresenter
import skinres.SkinResources
import trackdata.TrackEvent

class CommentReplyListPresenter(
    view: CommentReplyListPageView,
    private val closeIconRes: Int
) : ViewPresenter<CommentReplyListPageView>(view) {
    /**
     * Both are lateinit. Reading either before assignment throws
     * UninitializedPropertyAccessException, and nothing in this class assigns them.
     */
    lateinit var findTabLayout: NewTabLayout
    lateinit var findViewPager: ViewPager2

    /**
     * Each of the three steps looks the keyboard up again. A step is skipped when the keyboard or
     * its cached child view is missing.
     */
    override fun didLoad() {
        super.didLoad()
        getMirrorKeyboard()?.let {
            val textView = it.findCachedViewById(R.id.mContentET) as RichEditTextPro?
            textView?.setTextColor(
                SkinResources.getColor(R.color.reds_Title)
            )
        }
        getMirrorKeyboard()?.let {
            (it.findCachedViewById(R.id.mContentET) as RichEditTextPro?)?.setHintTextColor(
                SkinResources.getColor(R.color.xhsTheme_colorGrayLevel2)
            )
        }
        getMirrorKeyboard()?.let {
            val background = it.findCachedViewById(R.id.commentInputLayout) as LinearLayout?
            background?.setBackground(
                SkinResources.getDrawable(R.drawable.matrix_bg_fill1_semi_circle)
            )
        }
    }
    /**
     * Created on first access through the shared factory instance. The factory returns a new
     * EventStream on each call, so every presenter has its own stream.
     */
    val eventSubject: EventStream<TrackEvent> by lazy(EventSubjectFactory.INSTANCE)

    class EventSubjectFactory : Function0<EventStream<TrackEvent>> {
        override fun invoke(): EventStream<TrackEvent> {
            return EventStream()
        }

        companion object {
            val INSTANCE = EventSubjectFactory()
        }
    }
    /**
     * Returns null when the page view has no child with the mirrorComment id.
     */
    fun getMirrorKeyboard(): CommentMirrorKeyboard? {
        return getView().findViewById(R.id.mirrorComment)
    }

    fun getRecyclerView(): CommentListView? {
        return getView().findViewById(R.id.recyclerView)
    }

    /**
     * Requires closeIcon and titleTv in the view, since the !! calls throw otherwise. The icon is
     * tinted from a skin color, and count fills the title string's format argument.
     */
    fun bindLoadMoreTitle(count: Long) {
        val closeIcon = getView().findViewById<ImageView>(R.id.closeIcon)!!
        closeIcon.setImageResource(closeIconRes)
        closeIcon.imageTintList = ColorStateList.valueOf(
            SkinResources.getColor(
                R.color.matrix_black_alpha_80
            )
        )
        getView().findViewById<TextView>(R.id.titleTv)!!.text =
            getView().context.resources.getString(
                R.string.matrix_comment_load_more_reply_with_count_new_frame,
                count
            )
    }


}
