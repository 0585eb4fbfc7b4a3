package notedetailbase

import android.os.Bundle
import com.xingin.foundation.framework.v2.Controller
import noteargs.NoteDetailArguments
import notestate.NoteDetailState
import rxext.subscribeWithScope
import wrapper.ContextWrapper

/**
 * The controller of a unit of the note-detail page that knows the page's state: its arguments
 * (noteArguments); while attached it hears the note's actions (handleNoteAction) and the impressions
 * (trackImpression) on the action stream.
 */
abstract class NoteDetailBaseController<P, C, L> : Controller<P, C, L>() {
    lateinit var contextWrapper: ContextWrapper
    lateinit var noteDetailState: NoteDetailState
    lateinit var actionObservable: fq4.e<Any>

    fun noteArguments(): NoteDetailArguments = noteDetailState.arguments

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        actionObservable.subscribeWithScope(this) {
            handleNoteAction(it)
            trackImpression(it)
        }
    }

    open fun handleNoteAction(action: Any) {}

    open fun trackImpression(action: Any) {}
}
