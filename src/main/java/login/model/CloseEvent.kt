/*
 * A data-free page action, built with an empty string passed to PageAction.
 */
package login.model

import page.PageAction

class CloseEvent : PageAction<String>("")
