/*
 * Holds a nullable caller-given title, while errorCode is always 1004 and message is fixed.
 */
package login.model

import page.PageAction

class ErrorCodeEvent(val title: String?) : PageAction<String>("") {
    val errorCode = 1004
    val message = ""
}
