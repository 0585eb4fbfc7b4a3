/*
 * Base error handler for Rx observers. It sorts each failure into a retry or no-retry outcome and
 * reports that through the abstract handleRetry. The subscription and completion hooks are fixed
 * as empty.
 */
package bind

import app.nearby.OnBoardingStore
import com.xingin.skynet.utils.ServerError
import gp4.z
import retrofit2.HttpException
import io.reactivex.disposables.Disposable

abstract class BaseErrorObserver<E> : z<E> {
    /**
     * Captured when the observer is constructed, so a later change to SnsBindManager.callback is
     * not seen by observers that already exist.
     */
    var listener = SnsBindManager.callback

    final override fun b(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        val isIgnoreError = if (e is ServerError) e.errorCode == -7 else false
        // matches needs the whole status code string to equal one alternative, so 403 matches but
        // 4030 does not.
        val isUnAuth = (e is HttpException) && (e.code().toString().matches("461|471|403|406".toRegex()))
        if (isIgnoreError || isUnAuth || OnBoardingStore.isLoggedOut() || shouldIgnore?.invoke(e) == true) {
            listener?.a(e, jy3.a())
            if (e !is ServerError || e.errorCode != -9250) {
                handleRetry(false)
            }
            return
        }
        // ServerError -9250 never reaches handleRetry on either path. For example, an
        // HttpException 500 while logged in calls handleRetry(true), and a 403 calls
        // handleRetry(false).
        if (e !is ServerError || e.errorCode != -9250) {
            handleRetry(true)
        }
    }

    final override fun onComplete() {
    }

    abstract fun handleRetry(shouldRetry: Boolean)

    val shouldIgnore: ((Throwable) -> Boolean)? = null
}
