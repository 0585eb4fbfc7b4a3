package typeface

import android.graphics.Typeface

/** The number typefaces prices are set in. */
enum class DinCheduType(private val family: String) {
    MEDIUM("sans-serif-medium");

    fun getTypeface(): Typeface = Typeface.create(family, Typeface.NORMAL)
}
