package teenagers

import config.remoteFlag

/** The teenager mode, which hides sharing and following; off unless the settings turn it on. */
object TeenagersModeServiceWrap {
    fun isTeenagersMode(): Boolean = remoteFlag("teenagers_mode")
}
