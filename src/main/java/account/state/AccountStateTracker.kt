/*
 * Holds app-wide account state: two event relays plus foreground and pending flags shared by any
 * caller. updateForeground records the flag and then emits a UserEvent, and onAccountChanged reads
 * the flag to decide whether to run the restriction check.
 */
package account.state

import com.xingin.account.AccountManager
import events.ProfileEvent
import events.UserEvent
import relay.EventRelay
import restriction.RestrictionChecker
import userinfo.UserInfo
import userstate.UserState

internal object AccountStateTracker {
    val userEventBus: EventRelay<UserEvent> = EventRelay()

    val profileEventBus: EventRelay<ProfileEvent> = EventRelay()

    var foreground: Boolean = false

    var pendingCount: Int = 0

    fun onAccountChanged(user: UserState?) {
        val userProfile = AccountManager.getCurrentUser()
        (userProfile as UserInfo).getUserid()
        // The check runs only when a user was passed, pendingCount is exactly 0 and the app is in
        // the foreground; any other case does nothing after reading the current user.
        if (user != null && pendingCount == 0 && foreground) {
            RestrictionChecker.isRestricted()
        }
    }

    fun updateForeground(fg: Boolean) {
        foreground = fg
        // The flag is assigned before the event goes out, so subscribers that read foreground see
        // the new value.
        userEventBus.accept(UserEvent())
    }

}
