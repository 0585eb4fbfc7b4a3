package tips

import android.view.View
import android.widget.Toast

/** A short tip over a view's page. */
object TipsHelper {
    @JvmStatic
    fun showTip(view: View, text: CharSequence) = Toast.makeText(view.context, text, Toast.LENGTH_SHORT).show()
}
