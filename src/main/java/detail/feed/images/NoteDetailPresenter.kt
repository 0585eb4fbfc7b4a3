/*
 * Presents one note item, whether it holds images or a video. It keeps the page mode (through
 * pageIntentImpl), the video and auto-play flags, and streams for gestures and clicks. didLoad
 * places the status-bar guideline and sets up the engage group. It then either hides the
 * screen-change animation (full page) or spaces the ellipsized layout. createAnimator builds the
 * fade animator, whose listeners call back into updateContentVisibility. That method restores the
 * overlay views that HideViewsListener hides. pageIntentImpl must be set before didLoad or any
 * listener reads isFullPage.
 */
package detail.feed.images

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import click.ClickType
import com.airbnb.lottie.LottieAnimationView
import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.common.follow.DetailFeedFollowBtnView
import com.xingin.matrix.detail.item.common.user.DetailFeedUserInfoView
import com.xingin.matrix.detail.item.images.DetailFeedImagesItemParentView
import com.xingin.matrix.detail.item.video.content.VideoNoteContentView
import device.PadUtils
import interact.InteractiveHelper
import notes.NoteOwnerHelper
import page.PageIntent
import presenter.BasePresenter
import store.DetailStore
import viewext.applyOffset
import viewext.applySpacing
import viewext.hide
import viewext.show
import viewext.showIf

class NoteDetailPresenter(view: DetailFeedImagesItemParentView) : BasePresenter<DetailFeedImagesItemParentView>(view) {

    /**
     * Reading isFullPage before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pageIntentImpl: PageIntent

    val isFullPage: Boolean
        get() = pageIntentImpl.isFullPage()

    /**
     * PageGestureAdapter emits every gesture from the video widget into this store.
     */
    val gestureSubject = DetailStore<Any>()

    /** The clicks on the item, as it tells them. */
    val clickEvents = fq4.d<ClickType>()

    /**
     * Chooses between the time label (video) and the follow button (images) in both the show and
     * hide paths.
     */
    var isVideo: Boolean = false

    /** Set when the page is the compact (video feed) layout. */
    var compactMode: Boolean = false

    /** Whether the note's images should advance by themselves. */
    var autoPlay: Boolean = false

    /** Binds the item's note: whether it is shown as a video note, and whether it auto-plays. */
    fun bindData(note: NoteFeed, isVideo: Boolean, autoPlay: Boolean) {
        // The note argument is not stored; later calls take the note again as a parameter.
        this.isVideo = isVideo
        this.autoPlay = autoPlay
    }

    /**
     * Runs over 200 ms with an accelerating curve. ShowInfoListener restores the views at the
     * start of a show animation. The update listener also receives needFollowStatus.
     */
    fun createAnimator(note: NoteFeed, show: Boolean, hideEngageArea: Boolean, needFollowStatus: Boolean): ValueAnimator {
        // For example, show = true animates 0f to 1f, and show = false animates 1f to 0f.
        val animator = ValueAnimator.ofFloat(if (show) 0f else 1f, if (show) 1f else 0f)
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 200L
        animator.addListener(ShowInfoListener(show, this, note, needFollowStatus))
        animator.addUpdateListener(AnimationUpdateListener(needFollowStatus, this, false, 0))
        return animator
    }

    override fun didLoad() {
        super.didLoad()
        // Offsets the guideline by the status-bar height so the laid-out content begins below the
        // status bar.
        view.findViewById<Guideline>(R.id.videoFeedStatusBarGuideline).setGuidelineBegin(PadUtils.getStatusBarHeight(view.context))
        if (InteractiveHelper.isBottomEngageEnabled()) {
            // Only when bottom engagement is enabled does the group reference the collect, like
            // and comment layouts. Showing or hiding the group then toggles all three together.
            view.findViewById<Group>(R.id.bottomEngageArea).setReferencedIds(intArrayOf(R.id.collectLayout, R.id.likeLayout, R.id.commentLayout))
        }

        if (isFullPage) {
            view.findViewById<LottieAnimationView>(R.id.screenChange).hide()
        } else {
            // The spacing comes from this computed value truncated to Int.
            view.findViewById<View>(R.id.noteEllipsizedLayout).applySpacing(com.google.protobuf.a.a("Resources.getSystem()", 1, 60).toInt())
        }
    }

    /**
     * When needFollowStatus is true, the overlay views are left as they are. Otherwise each is
     * shown and its alpha reset to 1, so a view left partly faded becomes fully opaque. The engage
     * group is shown on its own whenever hideEngageArea is true.
     */
    fun updateContentVisibility(note: NoteFeed, hideEngageArea:Boolean, needFollowStatus: Boolean) {
        if (!needFollowStatus) {
            // Full page keeps the user info hidden here, matching HideViewsListener, which never
            // hides it in that mode.
            if (!isFullPage) {
                view.findViewById<DetailFeedUserInfoView>(R.id.userInfoLayout).show()
            }
            if (isVideo) {
                view.findViewById<View>(R.id.matrix_video_feed_time_textview)?.show()
            } else {
                // The visibility condition is that the note is not the signed-in account's own.
                view.findViewById<DetailFeedFollowBtnView>(R.id.matrixFollowView).showIf(!NoteOwnerHelper.isSelfNote(note, AccountManager), null)
            }
            view.findViewById<VideoNoteContentView>(R.id.noteContentLayout).show()
            // Requires a non-empty illegal-info description and an orderCooperate status other
            // than 401. ResetAlphaAction is passed along to set alpha to 1.
            view.findViewById<View>(R.id.videoIllegalInfoLayout)?.showIf(note.illegalInfo.desc.length > 0 && note.orderCooperate.status != 401, ResetAlphaAction)

            view.findViewById<DetailFeedUserInfoView>(R.id.userInfoLayout).alpha = 1f
            if (isVideo) {
                view.findViewById<View>(R.id.matrix_video_feed_time_textview)?.alpha = 1F
            } else {
                view.findViewById<DetailFeedFollowBtnView>(R.id.matrixFollowView).alpha = 1f
            }
            view.findViewById<VideoNoteContentView>(R.id.noteContentLayout).alpha = 1F
            view.findViewById<View>(R.id.underContentLayout)?.show()
            view.findViewById<View>(R.id.noteEllipsizedLayout).applyOffset(com.google.protobuf.a.a("Resources.getSystem()", 1, 15).toInt())
            view.findViewById<View>(R.id.underContentLayout)?.alpha = 1f
            view.findViewById<LinearLayout>(R.id.aboveUserLayout)?.alpha = 1f
            view.findViewById<LinearLayout>(R.id.aboveUserLayout)?.show()
        }
        if (hideEngageArea) {
            view.findViewById<Group>(R.id.bottomEngageArea).show()
        }
    }
}
