/*
 * Declares nothing beyond handing an empty string to the PageAction constructor.
 */
package login.model

import page.PageAction

class ShowLoadingEvent : PageAction<String>("")
