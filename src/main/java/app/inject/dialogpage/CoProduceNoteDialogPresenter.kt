/*
 * Holds the dialog's root view and the corner radius the controller uses when rounding both image
 * views.
 */
package app.inject.dialogpage

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import arch.BasePresenter

class CoProduceNoteDialogPresenter(
    view: ViewGroup
) : BasePresenter<ViewGroup>(view) {

    /**
     * 12dp converted to pixels with the system display metrics; at density 3.0 this gives 36f.
     */
    val cornerRadius: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)
}
