/*
 * Wraps a single non-null SocialType value in a page action.
 */
package login.model

import page.PageAction
import social.SocialType

class SocialTypeEvent(val socialType: SocialType) : PageAction<String>("")
