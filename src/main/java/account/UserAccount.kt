package account

/** An account of a social sign-in service, as its sign-in event carries it. */
class UserAccount
