package com.xingin.notebase.entities.notedetail

/**
 * The feed item shown in place of a note that cannot be shown: its image (empty for none, or
 * "error_page" for the page without a countdown), its text, and the seconds before the next
 * note plays.
 */
class ErrorDetail {
    @JvmField var errorPageImageUrl: String = ""
    @JvmField var text: String = ""
    @JvmField var countDown: Int = 0
}
