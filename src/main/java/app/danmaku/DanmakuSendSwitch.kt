/*
 * Reads the remote flag Andr_hide_danmaku_send once, on first access, and reports whether its
 * value is above zero.
 */
package app.danmaku

import config.RemoteConfig

object DanmakuSendSwitch {

    private val enabledLazy = lazy(LazyThreadSafetyMode.NONE, DanmakuSendFlagReader)

    val isHideDanmakuSend: Boolean by enabledLazy

    private object DanmakuSendFlagReader : () -> Boolean {
        override fun invoke(): Boolean {
            return (RemoteConfig.getValue("Andr_hide_danmaku_send", Int::class).toInt()) > 0
        }
    }
}
