package com.xingin.matrix.detail.danmaku.model.entities

/** The server's answer to a sent danmaku: its id and text, and the style it is shown in. */
class SendDanmakuResultBean {
    var id: String = ""
    var content: String? = null
    var activityStyle: String = ""
}
