/*
 * Exposes a fixed loginPage string that no constructor parameter changes.
 */
package login.model

import page.PageAction

class PhoneLoginPageEvent : PageAction<String>("") {
    val loginPage: String = "logon_phone"
}
