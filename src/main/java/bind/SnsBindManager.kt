/*
 * Process-wide holder of SNS binding state. The first init call requests login extras and hands
 * the outcome, with its start time, to GetExtraConsumer or GetExtraErrorConsumer; later calls go
 * straight to bindWithThrottle. bindWithThrottle allows one bind per 30 seconds unless called from
 * login, and the callback it passes clears the in-progress flag it set.
 */
package bind

import android.annotation.SuppressLint
import android.app.Application
import com.uber.autodispose.a0
import com.xingin.login.services.LoginServices
import if2.m0
import java.util.concurrent.TimeUnit
import m34.m
import m34.s_2
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("StaticFieldLeak")
object SnsBindManager {
    lateinit var application: Application

    lateinit var config: SnsBindConfig

    /**
     * Read by BaseErrorObserver when each observer is constructed.
     */
    var callback: jy3.b? = null

    /**
     * Starts at 0, so the first call always passes the 30 second check.
     */
    var lastBindTime = 0L

    var currentActivityName: String? = null

    val eventSubject = fq4.d<re2.g>()

    @Volatile
    var initialized: Boolean = false

    @Synchronized
    fun init(application: Application, fromLogin: Boolean) {
        if (initialized) {
            bindWithThrottle(application, fromLogin)
        } else {
            // Set before the request is made, and init is synchronized, so repeated or concurrent
            // calls never issue a second request.
            initialized = true
            val startTime = System.currentTimeMillis()

            s_2.d(m.START.result, m34.j.EXPERIMENT.type, 0L, 28)
            val observable = (je3.b.a.a(LoginServices::class.java) as LoginServices)
                .getExtra(com.xingin.utils.core.j.c())
                .o0(AndroidSchedulers.mainThread())
                .K0(1000L, TimeUnit.MILLISECONDS)
            com.uber.autodispose.g(com.uber.autodispose.j.a(a0.b), observable)
                .a(
                    GetExtraConsumer(startTime, application, fromLogin),
                    GetExtraErrorConsumer(startTime, application, fromLogin)
                )
        }
    }

    class BindFinishCallback(
        val application: Application,
        val fromLogin: Boolean
    ) : kotlin.jvm.internal.Lambda<Unit>(0), () -> Unit {
        override fun invoke(): Unit {
            yu3.j.j = false
            yu3.j.a.v(application)
            return Unit
        }
    }


    @Synchronized
    fun bindWithThrottle(application: Application, fromLogin: Boolean) {
        // For example, after a bind at t=0, a call at t=20s that is not from login is throttled
        // and reported, while a call at t=31s binds again.
        if ((System.currentTimeMillis() - lastBindTime >= 30 * 1000) || (fromLogin && j2.b.e)) {
            var type = ""
            when {
                yu3.j.a.A() -> type = "type_jiguang"
                yu3.j.a.z() -> type = "type_geyan"
            }
            // Set to true before the bind starts; BindFinishCallback sets it back to false when
            // invoked.
            yu3.j.j = true
            yu3.j.p(yu3.j.a, application, type, false, BindFinishCallback(application, fromLogin), 4)
            lastBindTime = System.currentTimeMillis()
        } else {
            m0.j(
                sw4.a.s3.app_loading_page,
                sw4.a.y2.target_request_fail,
                "",
                "one_tap_pre_get_frequently",
                "",
                16
            )
        }
    }
}
