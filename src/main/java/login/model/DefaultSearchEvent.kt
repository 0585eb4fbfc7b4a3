/*
 * Holds no fields, and construction just passes an empty string to PageAction.
 */
package login.model

import page.PageAction

class DefaultSearchEvent : PageAction<String>("")
