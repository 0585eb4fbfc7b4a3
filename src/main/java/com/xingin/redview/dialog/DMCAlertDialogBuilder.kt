package com.xingin.redview.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** The app's alert dialogs. */
open class DMCAlertDialogBuilder(context: Context) : AlertDialog.Builder(context)
