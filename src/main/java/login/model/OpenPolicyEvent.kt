/*
 * Has no fields of its own and is built by passing an empty string to PageAction.
 */
package login.model

import page.PageAction

class OpenPolicyEvent : PageAction<String>("")
