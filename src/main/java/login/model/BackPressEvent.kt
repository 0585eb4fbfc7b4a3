/*
 * Carries no data beyond the empty string given to PageAction.
 */
package login.model

import page.PageAction

class BackPressEvent : PageAction<String>("")
