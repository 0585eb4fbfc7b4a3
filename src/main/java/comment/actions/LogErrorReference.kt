/*
 * Function object that forwards a throwable to CommentLogger.logError. CommentGoodsHandler passes
 * it as its error callback.
 */
package comment.actions

import kotlin.jvm.internal.FunctionReferenceImpl
import log.CommentLogger

/**
 * logError 的函数引用
 */
class LogErrorReference : FunctionReferenceImpl(
    1, CommentLogger, CommentLogger::class.java, "logError", "logError(Ljava/lang/Throwable;)V", 0
), (Throwable) -> Any? {

    override fun invoke(throwable: Throwable) {
        CommentLogger.logError(throwable)
    }
}
