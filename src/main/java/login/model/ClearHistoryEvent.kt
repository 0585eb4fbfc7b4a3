/*
 * Carries no data of its own, and PageAction receives an empty string.
 */
package login.model

import page.PageAction

class ClearHistoryEvent : PageAction<String>("")
