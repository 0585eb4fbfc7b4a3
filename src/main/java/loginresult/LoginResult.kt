package loginresult

/** How a login asked for by a dialog ended: signed in or not. */
class LoginResult(@JvmField val success: Boolean)
