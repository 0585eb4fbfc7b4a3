package com.xingin.android.redutils.base

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import gp4.s_2

/** The app's bottom sheet; its dismissals can be observed. */
open class XhsBottomSheetDialog @JvmOverloads constructor(context: Context, theme: Int = 0) :
    BottomSheetDialog(context, theme) {

    private val dismissals = fq4.d<Unit>()

    /** Emits each time the sheet is dismissed. */
    fun subscribeDismiss(): s_2<Unit> = dismissals

    override fun dismiss() {
        super.dismiss()
        dismissals.a(Unit)
    }
}
