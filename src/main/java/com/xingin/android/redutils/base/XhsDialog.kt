package com.xingin.android.redutils.base

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** The app's plain dialog. */
open class XhsDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : AppCompatDialog(context, theme)
