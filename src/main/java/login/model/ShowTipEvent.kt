/*
 * A field-less page action built by passing PageAction an empty string.
 */
package login.model

import page.PageAction

class ShowTipEvent : PageAction<String>("")
