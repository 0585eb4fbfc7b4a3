/*
 * Holds the parsed reply to a barrage delete; it counts as successful only when code and busiCode
 * both equal "0".
 */
package com.weltetia.content.component.widget.danmuku.outermodel

import java.io.Serializable

class BarrageDelEntity : Serializable {
    var code: String? = null
    var busiCode: String? = null
    var message: String? = null
    var success: String? = null
    val isSuccess: Boolean
        get() = "0" == code && "0" == busiCode
}
