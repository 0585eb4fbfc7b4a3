package login

import account.UserInfo
import io.reactivex.functions.Consumer
import profile.noteguide.NoteGuideTracker

/** What follows a sign-in or sign-out. */
object LoginSubscribers {
    /** The note guide loaded was the previous account's: it is dropped. */
    @JvmField
    val onAccountUpdate: Consumer<UserInfo> = Consumer { NoteGuideTracker.guideBean = null }
}
