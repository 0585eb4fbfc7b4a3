/*
 * Reference object describing LoginLogger.e; invoking it logs the throwable through Logger under
 * the growth category with the LoginLog tag.
 */
package app.login

import kotlin.jvm.internal.FunctionReferenceImpl
import logging.LogCategory
import logging.Logger
import loginlog.LoginLogger

internal class LoginErrorLogger : FunctionReferenceImpl(1, LoginLogger, LoginLogger::class.java, "e", "e(Ljava/lang/Throwable;)V", 0), (Throwable) -> Any? {
    override operator fun invoke(p1: Throwable) {
        Logger.logThrowable(LogCategory.GROWTH_LOG, "LoginLog", p1)
    }
}
