package keyboard

import android.content.Context
import android.view.View
import app.softinput.SoftInputHelper

object KeyboardHelper {
    /** Hides the soft keyboard shown for view's window (SoftInputHelper); nothing when view is null or detached. */
    @JvmStatic
    fun hideKeyboard(context: Context, view: View?) = SoftInputHelper.hideKeyboard(view)
}
