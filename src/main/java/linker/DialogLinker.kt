package linker

import android.view.ViewGroup
import app.inject.dialogpage.CoProduceNoteDialogBuilder
import app.inject.dialogpage.CoProduceNoteDialogController
import com.xingin.foundation.framework.v2.BaseComponent2

/** The co-produce dialog's unit. */
class DialogLinker(view: ViewGroup, controller: CoProduceNoteDialogController, component: CoProduceNoteDialogBuilder.CoProduceNoteDialogCallbacks) :
    BaseComponent2<ViewGroup, CoProduceNoteDialogController, DialogLinker, CoProduceNoteDialogBuilder.CoProduceNoteDialogCallbacks>(view, controller, component)
