package sharecomment

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.xingin.com.spi.im.IIMProxy
import app.feedback.ShareTargetFactory
import caldalix.CommentDetailRepository
import com.xingin.entities.im.ShareTargetBean
import com.xingin.matrix.R
import com.xingin.spi.service.ServiceLoader
import contextwrapper.ContextWrapper
import feedshare.ShareTarget
import share.ShareSource
import sharenote.NoteShareContent
import toast.ToastUtils

object ShareCommentBuilder {
    /** What the page hosting a share-comment layer gives it: its activity and the note shown. */
    interface ComponentDependencies {
        fun provideContextWrapper(): ContextWrapper

        fun provideService(): CommentDetailRepository
    }
}

object ShareCommentEntry {
    /** Where a comment is shared from. */
    enum class Source {
        NOTE_DETAIL_SHARE_COMMENT,
        VIDEO_FEED_SHARE_COMMENT
    }
}

/**
 * A layer over frame that asks to send the comment to target's chat: sending hands the note to
 * the chat module and tracks the click on that target; sending or cancelling removes the layer.
 */
class ShareCommentLayer(
    private val frame: FrameLayout,
    private val target: ShareTargetBean,
    private val source: ShareCommentEntry.Source,
    private val component: ShareCommentBuilder.ComponentDependencies
) {
    fun show() {
        val context = frame.context
        val layer = LinearLayout(context).apply {
            id = R.id.shareCommentLayer
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        layer.addView(TextView(context).apply { text = context.getString(R.string.matrix_comment_share_to, target.userId) })
        layer.addView(TextView(context).apply {
            id = R.id.shareCommentSend
            text = context.getString(R.string.matrix_comment_share_send)
            setOnClickListener {
                frame.removeView(layer)
                val note = component.provideService().noteFeed()
                ShareTargetFactory.buildShareTarget(target.userId, ShareTarget.Type.valueOf(source.name), ShareSource.SHARE_BUTTON, note.id).track()
                ServiceLoader.with(IIMProxy::class.java).service?.shareDirectlyToUserSilently(component.provideContextWrapper().activity,
                    NoteShareContent.from(note), target, null)
                ToastUtils.show(context.getString(R.string.matrix_comment_share_to, target.userId))
            }
        })
        layer.addView(TextView(context).apply {
            text = context.getString(R.string.matrix_btn_cancel)
            setOnClickListener { frame.removeView(layer) }
        })
        frame.addView(layer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }
}
