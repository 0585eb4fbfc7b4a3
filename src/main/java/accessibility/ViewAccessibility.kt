package accessibility

import android.view.View
import android.widget.Button

/** What a screen reader reads of a view. */
object ViewAccessibility {
    /** focusable: the view is read as one item; important: it is read at all. */
    @JvmStatic
    fun configure(view: View, focusable: Boolean, important: Boolean) {
        view.isFocusable = focusable
        view.importantForAccessibility =
            if (important) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    @JvmStatic
    fun setContentDescription(view: View, description: String) {
        view.contentDescription = description
    }

    /** The view is read as a button. */
    @JvmStatic
    fun markAsButton(view: View) {
        view.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: android.view.accessibility.AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
            }
        }
    }
}
