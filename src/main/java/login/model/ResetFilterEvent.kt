/*
 * Adds no fields to PageAction, which is given an empty string.
 */
package login.model

import page.PageAction

class ResetFilterEvent : PageAction<String>("")
