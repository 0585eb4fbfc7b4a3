/*
 * Declares no state, and PageAction receives an empty string at construction.
 */
package login.model

import page.PageAction

class RefreshEvent : PageAction<String>("")
