/*
 * Has no fields of its own, and PageAction is built with an empty string.
 */
package login.model

import page.PageAction

class ToggleEvent : PageAction<String>("")
