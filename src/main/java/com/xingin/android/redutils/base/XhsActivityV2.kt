package com.xingin.android.redutils.base

/** The base of the app's newer pages. */
open class XhsActivityV2 : XhsActivity()
