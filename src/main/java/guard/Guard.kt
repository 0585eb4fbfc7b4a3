package guard

import android.content.Context
import com.xingin.bzutils.configs.NoteDetailConfigs

/** Runs action once the note-detail click gate lets the click of type, from source, through. */
fun checkThenRun(context: Context, type: Int, action: () -> Unit, source: Int) =
    NoteDetailConfigs.checkAndRun(context, type, action, source)
