package dialogkit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

/** A dialog whose content a [ContentBinder] makes and fills. */
open class CommonDialog(context: Context, private val binder: ContentBinder) : Dialog(context) {

    /** Makes a dialog's content view, then fills it once the dialog has it. */
    interface ContentBinder {
        fun createView(context: Context): View
        fun attachTo(dialog: Dialog, view: View)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binder.createView(context)
        setContentView(view)
        binder.attachTo(this, view)
    }
}
