package userstate

/** The account's user as its state changes. */
typealias UserState = account.UserInfo
