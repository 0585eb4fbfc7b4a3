package events

/** The account's user changed (signed in or out, or the app came to the foreground). */
class UserEvent

/** The account's profile changed. */
class ProfileEvent
