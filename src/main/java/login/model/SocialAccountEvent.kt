/*
 * Pairs a SocialType with a UserAccount, both required and non-null.
 */
package login.model

import account.UserAccount
import page.PageAction
import social.SocialType

class SocialAccountEvent(val socialType: SocialType, val account: UserAccount) : PageAction<String>("")
