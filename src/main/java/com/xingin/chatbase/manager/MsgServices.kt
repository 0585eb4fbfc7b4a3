package com.xingin.chatbase.manager

import com.xingin.chatbase.bean.ChatListBean
import com.xingin.chatbase.bean.MelroRaNotificationSettingData
import io.reactivex.Observable

/** The message server's calls. */
interface MsgServices {
    fun getMelroRaNotificationSettings(): Observable<MelroRaNotificationSettingData>

    fun updateMelroRaNotificationSettings(settings: MelroRaNotificationSettingData): Observable<Any>

    /** The user's message list, to fill the local message database. */
    fun chatList(): Observable<ChatListBean>
}
