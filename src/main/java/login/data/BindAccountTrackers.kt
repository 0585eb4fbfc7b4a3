package login.data

import apmtrack.TrackDispatcher
import bind.SnsBindStatusAction
import com.xingin.account.entities.AccountBindResultNew
import com.xingin.skynet.utils.ServerError
import io.reactivex.functions.Consumer

/** Tracks a phone bind's answer (status 0) with the operator key of its type and the source. */
class BindAccountSubscriber(private val bindType: Int, private val params: Map<String, String>, private val source: String) :
    Consumer<AccountBindResultNew> {
    override fun accept(t: AccountBindResultNew) = trackBind(bindType, params, source, 0, "")
}

/** Tracks a phone bind's failure: the server's code (-1 for others) and message. */
class BindAccountResultMapper(private val bindType: Int, private val params: Map<String, String>, private val source: String) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) = trackBind(bindType, params, source, (t as? ServerError)?.errorCode ?: -1, t.message ?: "")
}

private fun trackBind(bindType: Int, params: Map<String, String>, source: String, status: Int, errorMsg: String) {
    val way = AccountRepository.resolveOperatorKey(bindType, params["operator"] ?: "")
    TrackDispatcher.dispatch(SnsBindStatusAction(status, way, source, errorMsg, "unbind_other_account=${params["unbind_other_account"]}"))
}
