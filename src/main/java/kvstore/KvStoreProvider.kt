package kvstore

import remotesettings.RemoteSettings

/** The remote key-value settings (texts and lists the server hands the app). */
object KvStoreProvider {
    @JvmField
    val store = RemoteSettings
}
