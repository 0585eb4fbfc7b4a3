/*
 * Has no payload beyond the empty string handed to the PageAction constructor.
 */
package login.model

import page.PageAction

class DismissDialogEvent : PageAction<String>("")
