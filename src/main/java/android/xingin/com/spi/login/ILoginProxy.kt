package android.xingin.com.spi.login

import android.content.Context
import loginfrom.LoginFrom

/** The login service, as other parts of the app reach it. */
interface ILoginProxy {
    fun login(context: Context, from: LoginFrom)
}
