/*
 * Hides the note's overlay views once an animation finishes, reading the presenter's page mode and
 * video flag at that moment. In full-page mode the user info and video time label stay visible.
 * Video notes hide the time label and image notes hide the follow button. The content,
 * under-content, illegal-info and above-user layouts are hidden in every case.
 */
package detail.feed.images

import android.animation.Animator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.common.follow.DetailFeedFollowBtnView
import com.xingin.matrix.detail.item.common.user.DetailFeedUserInfoView
import com.xingin.matrix.detail.item.video.content.VideoNoteContentView
import android.view.View
import viewext.hide

class HideViewsListener(private val presenter: NoteDetailPresenter,
                        private val note: NoteFeed
) : Animator.AnimatorListener {

    private val hideEngageArea: Boolean = false

    /**
     * Reads isFullPage and isVideo when the animation ends, not when the listener is built.
     * isFullPage reads the lateinit pageIntentImpl, so that must already be assigned.
     */
    override fun onAnimationEnd(animator: Animator) {
        if (!presenter.isFullPage) {
            presenter.view.findViewById<DetailFeedUserInfoView>(R.id.userInfoLayout).hide()
        }
        if (presenter.isVideo) {
            if (!presenter.isFullPage) {
                presenter.view.findViewById<View>(R.id.matrix_video_feed_time_textview)?.hide()
            }
        } else {
            presenter.view.findViewById<DetailFeedFollowBtnView>(R.id.matrixFollowView).hide()
        }
        presenter.view.findViewById<VideoNoteContentView>(R.id.noteContentLayout).hide()
        // These lookups use ?. because findViewById returns null when the view's layout lacks that
        // id. In that case the hide is skipped.
        presenter.view.findViewById<View>(R.id.underContentLayout)?.hide()
        presenter.view.findViewById<View>(R.id.videoIllegalInfoLayout)?.hide()
        presenter.view.findViewById<LinearLayout>(R.id.aboveUserLayout)?.hide()
        if (hideEngageArea) {
            presenter.view.findViewById<Group>(R.id.bottomEngageArea).hide()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
