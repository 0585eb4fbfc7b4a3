package bind

import android.app.Application
import io.reactivex.functions.Consumer
import login.data.ExtraParamsHolder
import loginlog.LoginLogger

/** The device's account settings from the server ("extra_map"), as the bind set-up got them. */
class SnsBindConfig(@JvmField val extraMap: Map<String, Int>)

/** The settings came: they are kept, the step is marked done, and the bind goes on. */
class GetExtraConsumer(private val startTime: Long, private val application: Application, private val fromLogin: Boolean) :
    Consumer<ExtraParamsHolder> {
    override fun accept(t: ExtraParamsHolder) {
        SnsBindManager.config = SnsBindConfig(t.getExtraMap())
        m34.s_2.d(m34.m.SUCCESS.result, m34.j.EXPERIMENT.type, System.currentTimeMillis() - startTime, 0)
        SnsBindManager.bindWithThrottle(application, fromLogin)
    }
}

/** The settings did not come (in time): the bind goes on with none. */
class GetExtraErrorConsumer(private val startTime: Long, private val application: Application, private val fromLogin: Boolean) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LoginLogger.logError(t)
        SnsBindManager.config = SnsBindConfig(emptyMap())
        m34.s_2.d(m34.m.FAIL.result, m34.j.EXPERIMENT.type, System.currentTimeMillis() - startTime, 0)
        SnsBindManager.bindWithThrottle(application, fromLogin)
    }
}
