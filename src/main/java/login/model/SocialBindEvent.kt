/*
 * Carries one non-null SocialType, while PageAction receives an empty string.
 */
package login.model

import page.PageAction
import social.SocialType

class SocialBindEvent(val socialType: SocialType) : PageAction<String>("")
