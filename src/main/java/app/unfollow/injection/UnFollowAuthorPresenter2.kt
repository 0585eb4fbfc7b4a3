/*
 * Fills the unfollow-author view once it loads. It sets the author's cover image, the name and a
 * title chosen by business type, all taken from commonFeedBackBean. Both lateinit fields must be
 * assigned before didLoad, or reading them throws.
 */
package app.unfollow.injection

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import arch.BasePresenter
import com.xingin.matrix.explorefeed.unfollow.UnFollowAuthorView
import com.xingin.matrix.feedback.R
import feedback.CommonFeedBackBean
import feedback.FeedbackBusinessType

class UnFollowAuthorPresenter2(view: UnFollowAuthorView)
  : BasePresenter<UnFollowAuthorView>(view) {
  lateinit var activity: FragmentActivity
  lateinit var commonFeedBackBean: CommonFeedBackBean

  @SuppressLint("SetTextI18n")
  override fun didLoad() {
    super.didLoad()
    view.getAuthorCoverView().setImageURI(commonFeedBackBean.getImageUrl())
    // The nickname gets an opening 「 before it and a space after it.
    view.getAuthorNameView().setText("「" + commonFeedBackBean.getNickName() + " ")
    val unFollowTitle = view.getUnFollowTitle()
    // LIVE feedback uses the dislike-current-liver string, and every other business type falls
    // back to the dislike-author string.
    val title = if (commonFeedBackBean.getFeedbackBusinessType() == FeedbackBusinessType.LIVE) {
      activity.getString(R.string.matrix_feedback_dislike_current_liver)
    } else {
      activity.getString(R.string.matrix_feedback_dislike_author)
    }
    unFollowTitle.setText(title)
  }
}
