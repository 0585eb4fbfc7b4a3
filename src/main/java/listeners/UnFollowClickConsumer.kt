package listeners

import app.unfollow.injection.DismissDialogAction
import app.unfollow.injection.ErrorLogFunction
import app.unfollow.injection.UnFollowAuthorPresenter
import app.unfollow.injection.UnFollowSuccessAction
import com.uber.autodispose.AutoDispose
import follow.FollowModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * The unfollow dialog's unfollow button: unfollows the author; the answer is handled (toast, event,
 * track) and then closes the dialog. site is the index the dialog gives
 * each handler; it changes nothing here.
 */
class UnFollowClickConsumer(private val controller: UnFollowAuthorPresenter, private val site: Int) : Consumer<Any> {
    override fun accept(click: Any) {
        val onSuccess = UnFollowSuccessAction(controller)
        val onTracked = DismissDialogAction(controller)
        FollowModel().unfollow(controller.commonFeedBackBean.userId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(controller))
            .subscribe({ onSuccess(it); onTracked(it) }, { ErrorLogFunction(controller)(it) })
    }
}
