/*
 * Has no fields, and construction only hands PageAction an empty string.
 */
package login.model

import page.PageAction

class LogoutEvent : PageAction<String>("")
