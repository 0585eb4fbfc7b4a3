package com.weltetia.content.component.widget.danmuku.outermodel

import java.io.Serializable

/**
 * The barrages of one content, by the second (as text) they show at.
 */
class BarrageListEntity : Serializable {
    var code: String? = null
    var busiCode: String? = null
    var message: String? = null
    var result: LinkedHashMap<String, ArrayList<BarrageVo>>? = null
    val isSuccess: Boolean
        get() = "0" == code && "0" == busiCode
}
