/*
 * Lets implementers expose a mutable, nullable Android Context property.
 */
package com.weltetia.content.component.base

import android.content.Context

interface IContentWidgetInvoke {
    var mContext: Context?
}
