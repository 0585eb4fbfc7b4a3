package app.inject.dialogpage

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import args.CoProduceNoteArguments
import linker.DialogLinker

/**
 * The co-produce dialog: the note's image in two ways to pick from. The feedback panel's
 * co-produce row opens it with `CoProduceNoteDialog(context, arguments).show()`; its unit is
 * attached while it shows.
 */
class CoProduceNoteDialog(context: Context, private val arguments: CoProduceNoteArguments) : Dialog(context),
    CoProduceNoteDialogBuilder.CoProduceNoteDialogComponent {

    private lateinit var linker: DialogLinker

    override fun dialog(): Dialog = this

    override fun arguments(): CoProduceNoteArguments = arguments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = CoProduceNoteDialogBuilder(this).createView(FrameLayout(context))
        val controller = CoProduceNoteDialogController()
        val holder = CoProduceNoteDialogBuilder.CoProduceNoteDialogHolder(view, controller)
        setContentView(view)
        linker = DialogLinker(view, controller, DialogComponent(holder, this))
    }

    override fun onStart() {
        super.onStart()
        linker.dispatchAttach(null)
    }

    override fun onStop() {
        linker.dispatchDetach()
        super.onStop()
    }
}
