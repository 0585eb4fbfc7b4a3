/*
 * Passes loginType to PageAction and also keeps it alongside the autoLogin flag.
 */
package login.model

import page.PageAction

class LoginTypeEvent(val loginType: String, val autoLogin: Boolean) : PageAction<String>(loginType)
