/*
 * A payload-free page action where only an empty string goes to PageAction.
 */
package login.model

import page.PageAction

class ReloadEvent : PageAction<String>("")
