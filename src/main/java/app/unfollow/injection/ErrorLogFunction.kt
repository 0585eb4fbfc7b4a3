/*
 * Acts as a one-argument function reference to the presenter's logError. On each throwable it
 * checks the bound receiver and then writes an error under MATRIX_LOG with the tag "MatrixLog".
 */
package app.unfollow.injection

import java.util.Objects
import kotlin.jvm.internal.FunctionReferenceImpl
import log.AppLog
import log.LogCategory

/**
 * Bound reference to [UnFollowAuthorPresenter.logError]; writes the throwable to the matrix log.
 */
class ErrorLogFunction(owner: Any?) : FunctionReferenceImpl(1, owner,
    UnFollowAuthorPresenter::class.java,
    "logError",
    "logError(Ljava/lang/Throwable;)V",
    0), Function1<Throwable, Any?> {

  override fun invoke(it: Throwable) {
    // The cast and check run before logging, so an owner that is null or not an
    // UnFollowAuthorPresenter throws instead of logging.
    Objects.requireNonNull(this.receiver as UnFollowAuthorPresenter)
    AppLog.error(LogCategory.MATRIX_LOG, "MatrixLog", it)
  }
}
