package com.xingin.android.redutils.base

import com.xingin.foundation.framework.v2.LCBActivity

/** The base of the app's pages. */
open class XhsActivity : LCBActivity()
