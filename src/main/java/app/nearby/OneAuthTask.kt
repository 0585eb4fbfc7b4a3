package app.nearby

import android.content.Context
import java.util.concurrent.Callable

/** What a one-tap auth answers: the carrier's token and the operator that issued it. */
class OneAuthResult(@JvmField val token: String, @JvmField val operator: String)

/** Asks the carrier for a token for this phone's number (pre-fetched as result by operator); clearData drops the pre-fetch first. */
internal class OneAuthTask(
    private val context: Context,
    private val clearData: Boolean,
    private val result: String?,
    private val operator: String?,
) : Callable<Any> {
    override fun call(): Any {
        val sdk = yu3.j.a
        if (clearData) sdk.clear()
        return OneAuthResult(sdk.auth(context), operator ?: sdk.operator.orEmpty())
    }
}
