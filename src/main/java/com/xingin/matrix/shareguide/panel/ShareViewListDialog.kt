package com.xingin.matrix.shareguide.panel

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import android.widget.TextView
import com.xingin.matrix.notedetail.R

/** The list of the shares of a note (its forwards), opened from its "shared by" row. */
class ShareViewListDialog(activity: Activity, @JvmField val noteId: String, @JvmField val noteType: Enum<*>, @JvmField val source: String) :
    AppCompatDialog(activity) {
    init {
        setTitle(R.string.matrix_share_view_list_title)
        setContentView(TextView(activity).apply { id = R.id.matrixShareViewList })
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, noteId: String, noteType: Enum<*>, source: String) =
            ShareViewListDialog(activity, noteId, noteType, source).show()
    }
}
