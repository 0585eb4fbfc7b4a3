/*
 * Shared Rx consumers for an install-flag check. One stores the result on
 * SocialLoginInstallChecker as an ArrayMap of flags; the other logs a failure through LoginLogger.
 */
package socialinstall

import android.util.ArrayMap
import app.nearby.SocialLoginInstallChecker
import com.xingin.login.entities.SocialInstallFlag
import io.reactivex.functions.Consumer
import loginlog.LoginLogger

/** Keeps the checked install flags for the install checker's next questions. */
class InstallFlagsConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        // At runtime only the ArrayMap type is checked, not its key and value types.
        @Suppress("UNCHECKED_CAST")
        SocialLoginInstallChecker.installFlags = t as ArrayMap<String, SocialInstallFlag>
    }

    companion object {
        @JvmField
        val INSTANCE = InstallFlagsConsumer()
    }
}

class InstallFlagsErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) = LoginLogger.logError(t)

    companion object {
        @JvmField
        val INSTANCE = InstallFlagsErrorConsumer()
    }
}
