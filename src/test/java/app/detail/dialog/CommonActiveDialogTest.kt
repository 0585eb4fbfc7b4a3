/*
 * Checks CommonActiveDialog under Robolectric: show() builds a fresh activity and shows a dialog
 * with a marked-up title, button text, image URL and a listener that calls the given lambda; the
 * test then clicks each button.
 */
package app.detail.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.xingin.matrix.detail.feed.R
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonActiveDialogTest {

    private fun show(onConfirm: () -> Unit): CommonActiveDialog {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = object : CommonActiveDialog.Listener {
            override fun onConfirm() = onConfirm()
        }
        // The title's <b> tags are markup, so the title view shows the bare text Join the picnic.
        return CommonActiveDialog(activity, "<b>Join</b> the picnic", "Go", "asset:///seed/note_a_1.png", listener).apply { show() }
    }

    @Test
    fun confirmCallsTheListenerAndCancelDoesNotBothClose() {
        var confirmed = 0
        val confirmedDialog = show { confirmed++ }
        assertEquals("Join the picnic", confirmedDialog.findViewById<TextView>(R.id.title).text.toString())
        // Confirm runs the listener once and closes the dialog; idle() runs what the click posted.
        confirmedDialog.findViewById<View>(R.id.conform).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, confirmed)
        assertFalse(confirmedDialog.isShowing)

        val cancelled = show { confirmed++ }
        cancelled.findViewById<View>(R.id.cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The count stays 1: cancel closes its dialog without calling the listener.
        assertEquals(1, confirmed)
        assertFalse(cancelled.isShowing)
    }
}
