package mappers

import app.unfollow.injection.UnFollowAuthorPresenter
import feedbackbean.CommonFeedBackBean
import io.reactivex.functions.Function

/** Maps a click of the unfollow dialog's keep-following button to the dialog's feedback bean (site: see FollowClickConsumer). */
class FollowClickFunction(private val controller: UnFollowAuthorPresenter, private val site: Int) : Function<Any, CommonFeedBackBean> {
    override fun apply(click: Any): CommonFeedBackBean = controller.commonFeedBackBean
}
