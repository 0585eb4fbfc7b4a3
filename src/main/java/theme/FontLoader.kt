/*
 * Maps each FontType to a system typeface, with no font files loaded.
 */
package theme

import android.content.Context
import android.graphics.Typeface

enum class FontType { NUMBER_MEDIUM, NUMBER_BOLD }

/** The typefaces numbers are drawn in. */
object FontLoader {
    @Suppress("UNUSED_PARAMETER")
    fun getTypeface(context: Context?, type: FontType): Typeface = when (type) {
        // A named system family at normal weight, not a bold variant.
        FontType.NUMBER_MEDIUM -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
        FontType.NUMBER_BOLD -> Typeface.DEFAULT_BOLD
    }
}
