/*
 * Holds a msg string that defaults to empty when not supplied.
 */
package login.model

import page.PageAction

class MessageEvent(val msg: String = "") : PageAction<String>("")
