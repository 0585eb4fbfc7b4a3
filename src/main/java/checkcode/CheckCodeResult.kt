package checkcode

/** The answer to a right SMS code: the token that signs the phone in. */
class CheckCodeResult(@JvmField val token: String)
