package loginfrom

/** What asked for a login. */
enum class LoginFrom { COMMENT }
