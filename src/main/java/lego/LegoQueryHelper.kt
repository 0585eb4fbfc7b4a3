package lego

import config.remoteFlag

/** The device's trust check, as the post logs carry it. */
object LegoQueryHelper {
    @JvmStatic
    fun getTrustResult(): Boolean = remoteFlag("device_trusted", true)

    @JvmStatic
    fun getTrustTag(): String = if (getTrustResult()) "trusted" else "untrusted"
}
