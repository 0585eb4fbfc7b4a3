/*
 * Has no data of its own, and PageAction is constructed with an empty string.
 */
package login.model

import page.PageAction

class RetryEvent : PageAction<String>("")
