/*
 * Holds no data, and its constructor passes an empty string to PageAction.
 */
package login.model

import page.PageAction

class SocialLoginCancelEvent : PageAction<String>("")
