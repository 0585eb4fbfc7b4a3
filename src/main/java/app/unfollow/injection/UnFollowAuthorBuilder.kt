/*
 * Builds the unfollow-author dialog unit. inflateView creates the UnFollowAuthorView from the
 * dialog layout, and the dependency supplies the hosting activity and the feedback source.
 * UnFollowAuthorRouter keeps the view, presenter, dialog and feedback bean together.
 */
package app.unfollow.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.xingin.matrix.explorefeed.unfollow.UnFollowAuthorDialog
import com.xingin.matrix.explorefeed.unfollow.UnFollowAuthorView
import com.xingin.matrix.feedback.R
import feedbackbean.CommonFeedBackBean
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import linker.UnFollowAuthorLinker

class UnFollowAuthorBuilder constructor(dependency: UnFollowAuthorBuilder.UnFollowAuthorDependency) : BaseBuilder2<UnFollowAuthorView, UnFollowAuthorLinker, UnFollowAuthorBuilder.UnFollowAuthorDependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): UnFollowAuthorView {
        // attachToRoot is false, so the caller must add the view itself. The cast throws
        // ClassCastException if the layout root is not an UnFollowAuthorView.
        return inflater.inflate(R.layout.matrix_unfollow_author_dialog_layout, parentViewGroup, false) as UnFollowAuthorView
    }

    interface UnFollowAuthorDependency {
        fun activity(): FragmentActivity
        fun getFeedbackSubject(): fq4.d<CommonFeedBackBean>
    }

    interface UnFollowAuthorComponent : BaseComponent<UnFollowAuthorPresenter> {
    }

    class UnFollowAuthorRouter(view: UnFollowAuthorView, presenter: UnFollowAuthorPresenter, @JvmField val dialog: UnFollowAuthorDialog, @JvmField val feedbackBean: CommonFeedBackBean) : BaseRouter<UnFollowAuthorView, UnFollowAuthorPresenter>(view, presenter)
}
