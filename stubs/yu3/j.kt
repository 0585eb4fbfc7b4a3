// Stand-in for the carrier one-tap sign-in SDKs (JiGuang, GeYan and the carriers' own) behind
// the app's one-tap manager, under its shrunk name yu3.j. This device has no SIM a carrier can
// vouch for: neither SDK is ready, a pre-fetch finds no number and an auth fails, until a caller
// puts a SIM in (simPhone, simOperator). Then its number is pre-fetched masked, and an auth
// answers a token that the server (the backend stand-in) reads as that number.
package yu3

import android.app.Application
import android.content.Context

class j {
    /** The masked number and the operator ("CMCC", "CUCC", "CTCC") of the last pre-fetch. */
    @Volatile var maskedNumber: String? = null
        private set
    @Volatile var operator: String? = null
        private set

    /** Whether the JiGuang SDK is ready. */
    fun A(): Boolean = simPhone != null

    /** Whether the GeYan SDK is ready. */
    fun z(): Boolean = simPhone != null

    /** Releases what the SDKs hold after a pre-fetch. */
    fun v(application: Application) {}

    /** The carrier's token for the SIM's number; throws when there is none. */
    fun auth(context: Context): String = simPhone ?: throw IllegalStateException("no SIM for one-tap sign-in")

    fun clear() {
        maskedNumber = null
        operator = null
    }

    companion object {
        /** Whether a pre-fetch is running. */
        @JvmField @Volatile var j = false

        @JvmField val a = j()

        @JvmField @Volatile var simPhone: String? = null
        @JvmField @Volatile var simOperator: String = "CMCC"

        /** Pre-fetches the SIM's number with the SDK of type, then calls finished. */
        @JvmStatic
        fun p(manager: j, application: Application, type: String, clear: Boolean, finished: () -> Unit, flags: Int) {
            if (clear) manager.clear()
            simPhone?.let {
                manager.maskedNumber = it.take(3) + "****" + it.takeLast(4)
                manager.operator = simOperator
            }
            finished()
        }
    }
}
