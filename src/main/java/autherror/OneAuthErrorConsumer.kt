package autherror

import app.nearby.OneAuthHelper
import io.reactivex.functions.Consumer
import loginlog.LoginLogger
import toast.ToastUtils

/** A one-tap sign-in that failed: logged and shown; a new one may start. */
class OneAuthErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        OneAuthHelper.started = false
        LoginLogger.logError(t)
        ToastUtils.show(t.message)
    }

    companion object {
        @JvmField
        val INSTANCE = OneAuthErrorConsumer()
    }
}
