package actioncheck

import android.content.Context
import com.xingin.bzutils.configs.NoteDetailConfigs

/**
 * The gate a note action passes (type 2: collect): action runs once the user may do it, fallback
 * when the gate turns it down. The gate is the page's click gate (NoteDetailConfigs).
 */
object ActionChecker {
    @JvmStatic
    fun runWithCheck(context: Context, type: Int, action: () -> Unit, fallback: () -> Unit) =
        NoteDetailConfigs.performClickAction(context, type, action, 0, fallback)
}
