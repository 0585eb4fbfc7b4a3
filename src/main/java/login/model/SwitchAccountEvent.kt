/*
 * A data-free page action where PageAction is given an empty string.
 */
package login.model

import page.PageAction

class SwitchAccountEvent : PageAction<String>("")
