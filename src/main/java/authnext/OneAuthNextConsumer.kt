package authnext

import app.nearby.OneAuthHelper
import app.nearby.OneAuthResult
import autherror.OneAuthErrorConsumer
import com.xingin.login.activity.AbstractLoginActivity
import io.reactivex.functions.Consumer

/** Signs in with the carrier's token of a one-tap auth; a new one-tap may start once it is done. */
class OneAuthNextConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        val result = t as OneAuthResult
        AbstractLoginActivity.signIn(mapOf("type" to result.operator.lowercase(), "token" to result.token))
            .subscribe({ OneAuthHelper.started = false }, OneAuthErrorConsumer.INSTANCE)
    }

    companion object {
        @JvmField
        val INSTANCE = OneAuthNextConsumer()
    }
}
