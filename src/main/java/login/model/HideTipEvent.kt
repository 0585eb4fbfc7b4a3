/*
 * Carries nothing beyond the empty string this class passes to PageAction.
 */
package login.model

import page.PageAction

class HideTipEvent : PageAction<String>("")
