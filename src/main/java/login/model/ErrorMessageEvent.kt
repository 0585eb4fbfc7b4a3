/*
 * Carries a message string, which defaults to empty when the caller omits it.
 */
package login.model

import page.PageAction

class ErrorMessageEvent(val msg: String = "") : PageAction<String>("")
