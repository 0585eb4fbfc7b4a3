package loginconfig

import config.remoteFlag

object LoginConfig {
    /** Whether a social login first checks that its app is installed (flag "login_install_check", on unless set). */
    @JvmStatic
    fun isInstallCheckEnabled(): Boolean = remoteFlag("login_install_check", true)
}
