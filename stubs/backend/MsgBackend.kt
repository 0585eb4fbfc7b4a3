// Stand-in for the message server's calls (the author-helper notification setting), over the
// in-memory store (see Backend).
package backend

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
}
