package transforms

import app.unfollow.injection.UnFollowAuthorPresenter
import feedbackbean.CommonFeedBackBean
import io.reactivex.functions.Function

/** Maps a click of the unfollow dialog's unfollow button to the dialog's feedback bean (site: see FollowClickConsumer). */
class UnFollowClickFunction(private val controller: UnFollowAuthorPresenter, private val site: Int) : Function<Any, CommonFeedBackBean> {
    override fun apply(click: Any): CommonFeedBackBean = controller.commonFeedBackBean
}
