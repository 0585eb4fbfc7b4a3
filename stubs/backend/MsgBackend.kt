// Stand-in for the message server's calls (the author-helper notification setting, the message
// list), over the in-memory store (see Backend).
package backend

import com.google.gson.Gson
import com.xingin.chatbase.bean.ChatListBean
import com.xingin.chatbase.bean.MelroRaNotificationSettingData
import com.xingin.chatbase.manager.MsgServices
import io.reactivex.Observable

object MsgBackend : MsgServices {

    override fun getMelroRaNotificationSettings(): Observable<MelroRaNotificationSettingData> =
        Observable.fromCallable { Backend.store.melroRaSetting.copy() }

    /** Keeps the setting the app sends. */
    override fun updateMelroRaNotificationSettings(settings: MelroRaNotificationSettingData): Observable<Any> =
        Observable.fromCallable {
            Backend.store.melroRaSetting = settings.copy()
            Any()
        }

    /** The head, and the chats not delivered yet: like a message server, each is delivered once. */
    override fun chatList(): Observable<ChatListBean> =
        Observable.fromCallable {
            val pending = Backend.store.chatList
            Backend.store.chatList = ChatListBean().apply { header = pending.header }
            Gson().let { it.fromJson(it.toJson(pending), ChatListBean::class.java) }
        }
}
