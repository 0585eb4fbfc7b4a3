package com.xingin.matrix.explorefeed.unfollow

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.unfollow.injection.UnFollowAuthorBuilder
import app.unfollow.injection.UnFollowAuthorPresenter
import app.unfollow.injection.UnFollowComponent
import feedbackbean.CommonFeedBackBean
import linker.UnFollowAuthorLinker

/**
 * Asks whether to unfollow the author the bean names, then unfollows (or keeps following and sends
 * the dislike). The author row opens it on a followed author with
 * `UnFollowAuthorDialog(activity, bean).show()`; each button's bean also reaches
 * getFeedbackSubject(), and an unfollow is posted on the app's event bus as a FollowStateChangeEvent.
 */
class UnFollowAuthorDialog(private val activity: FragmentActivity, private val bean: CommonFeedBackBean) : Dialog(activity),
    UnFollowAuthorBuilder.UnFollowAuthorDependency {

    private val feedbackSubject = fq4.d<CommonFeedBackBean>()
    private lateinit var linker: UnFollowAuthorLinker

    override fun activity(): FragmentActivity = activity

    override fun getFeedbackSubject(): fq4.d<CommonFeedBackBean> = feedbackSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = UnFollowAuthorBuilder(this).createView(FrameLayout(context))
        val controller = UnFollowAuthorPresenter()
        val router = UnFollowAuthorBuilder.UnFollowAuthorRouter(view, controller, this, bean)
        setContentView(view)
        linker = UnFollowAuthorLinker(view, controller, UnFollowComponent(router, this))
    }

    override fun onStart() {
        super.onStart()
        linker.dispatchAttach(null)
    }

    override fun onStop() {
        linker.dispatchDetach()
        super.onStop()
    }
}
