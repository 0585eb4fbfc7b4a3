package commenteditor

import android.app.Activity
import android.content.Context
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import tracker.TrackerModel
import java.lang.ref.WeakReference

/**
 * The comment editor of a note: the comment input its page attached, with the keyboard over it.
 * Its send action submits.
 */
object CommentEditor {
    private val inputs = mutableMapOf<String, WeakReference<EditText>>()

    /** The input the note's comments are written in. */
    @JvmStatic
    fun attach(noteId: String, input: EditText) {
        inputs[noteId] = WeakReference(input)
    }

    @JvmStatic
    fun show(activity: Activity, noteId: String, noteType: TrackerModel.NoteType, onSubmit: () -> Unit) {
        val input = inputs[noteId]?.get() ?: return
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) onSubmit()
            actionId == EditorInfo.IME_ACTION_SEND
        }
        input.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(input, 0)
    }
}
