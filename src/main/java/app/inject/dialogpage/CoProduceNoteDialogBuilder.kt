/*
 * Builds the co-produce note dialog's view and pairs it with its controller. A component supplies
 * the Dialog and its arguments. inflateView creates the root, and CoProduceNoteDialogHolder binds
 * that root to a CoProduceNoteDialogController.
 */
package app.inject.dialogpage

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import arch.BaseBuilder2
import arch.BaseComponent
import arch.BaseRouter
import args.CoProduceNoteArguments
import com.xingin.matrix.nns.R
import linker.DialogLinker

class CoProduceNoteDialogBuilder(component: CoProduceNoteDialogBuilder.CoProduceNoteDialogComponent) : BaseBuilder2<ViewGroup, DialogLinker, CoProduceNoteDialogBuilder.CoProduceNoteDialogComponent>(component) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ViewGroup {
        // The layout is inflated without attaching it to the parent (false); its root must be a
        // ViewGroup or the cast throws ClassCastException.
        return inflater.inflate(R.layout.matrix_nns_co_produce_note_dialog, parentViewGroup, false) as ViewGroup
    }

    class CoProduceNoteDialogHolder(
        view: ViewGroup,
        controller: CoProduceNoteDialogController
    ) : BaseRouter<ViewGroup, CoProduceNoteDialogController>(view, controller)

    /**
     * Provides a Dialog and CoProduceNoteArguments, the same types the controller's lateinit
     * fields hold.
     */
    interface CoProduceNoteDialogComponent {

        fun dialog(): Dialog

        fun arguments(): CoProduceNoteArguments
    }

    interface CoProduceNoteDialogCallbacks : BaseComponent<CoProduceNoteDialogController>
}
