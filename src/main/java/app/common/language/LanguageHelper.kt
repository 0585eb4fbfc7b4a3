package app.common.language

import java.util.Locale

object LanguageHelper {
    /** Whether the app shows English (the default locale's language). */
    @JvmStatic
    fun isEnglish(): Boolean = Locale.getDefault().language == Locale.ENGLISH.language
}
