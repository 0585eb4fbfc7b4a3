package language

import java.util.Locale

object LanguageHelper {
    /** Whether the app shows Chinese (the default locale's language). */
    @JvmStatic
    fun isChinese(): Boolean = Locale.getDefault().language == Locale.CHINESE.language
}
