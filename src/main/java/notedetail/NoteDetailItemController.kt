package notedetail

import android.os.Bundle
import com.xingin.foundation.framework.v2.Controller
import noteargs.NoteDetailArguments
import rxext.subscribeWithScope
import wrapper.ContextWrapper

/**
 * The controller of a unit of the note-detail page (engage bar, collect and comment buttons, the
 * note's info area ...): it knows the page (contextWrapper, under the names hostView, router and
 * contextProvider too), the note and page arguments (noteArguments, noteInfo, trackData), and the
 * note's action stream, which it hears while attached (onActionReceived) and sends on (sendAction).
 */
abstract class NoteDetailItemController<P, C, L> : Controller<P, C, L>() {
    lateinit var contextWrapper: ContextWrapper
    lateinit var arguments: NoteDetailArguments
    lateinit var actionObservable: fq4.e<Any>

    val hostView: ContextWrapper get() = contextWrapper
    val contextProvider: ContextWrapper get() = contextWrapper
    val noteInfo: NoteDetailArguments get() = arguments

    fun hostView(): ContextWrapper = contextWrapper
    fun router(): ContextWrapper = contextWrapper
    fun contextWrapper(): ContextWrapper = contextWrapper
    fun noteArguments(): NoteDetailArguments = arguments
    fun trackData(): NoteDetailArguments = arguments

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        actionObservable.subscribeWithScope(this) { onActionReceived(it) }
    }

    open fun onActionReceived(action: Any) {}

    /** Tells the note's other units (and the page) of an event. */
    fun sendAction(event: Any) = actionObservable.a(event)
}
