package callbacks

import app.unfollow.injection.ErrorLogFunction
import app.unfollow.injection.UnFollowAuthorPresenter
import app.unfollow.injection.UnFollowDismissAction
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * The unfollow dialog's keep-following button: the author is still disliked, so the feedback is
 * sent, and its answer closes the dialog. site is the index the dialog gives
 * each handler; it changes nothing here.
 */
class FollowClickConsumer(private val controller: UnFollowAuthorPresenter, private val site: Int) : Consumer<Any> {
    override fun accept(click: Any) {
        controller.buildFeedbackRequest(controller.commonFeedBackBean)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(controller))
            .subscribe(UnFollowDismissAction(controller), { ErrorLogFunction(controller)(it) })
    }
}
