package com.xingin.chatbase.bean

/** The author-helper notification setting: author is 1 (on), 0 (off) or -1 (not offered). */
data class MelroRaNotificationSettingData(var author: Int = -1)
