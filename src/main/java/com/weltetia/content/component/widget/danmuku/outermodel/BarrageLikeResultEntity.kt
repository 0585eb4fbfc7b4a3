/*
 * Holds the parsed like-or-cancel reply; isSuccess needs code and busiCode both "0", and result
 * carries the payload.
 */
package com.weltetia.content.component.widget.danmuku.outermodel

import java.io.Serializable

class BarrageLikeResultEntity : Serializable {
    var code: String? = null
    var busiCode: String? = null
    var message: String? = null
    var success: String? = null
    var result: LikeObservableResponse? = null
    val isSuccess: Boolean
        get() = "0" == code && "0" == busiCode
}
