/*
 * Like-or-cancel payload; the presenter fills msg from the outer reply's message.
 */
package com.weltetia.content.component.widget.danmuku.outermodel

import java.io.Serializable

class LikeObservableResponse : Serializable {
    var data: String? = null
    var msg: String? = null
}
