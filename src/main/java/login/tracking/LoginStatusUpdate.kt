/*
 * Fills a ClientLoginStatus builder for metric 86 at sample rate 1.0 from the six values given at
 * construction.
 */
package login.tracking

import apmmodel.ApmModel.ClientLoginStatus

class LoginStatusUpdate(
    private val page: String?,
    private val action: String?,
    private val apiType: String?,
    private val type: String?,
    private val errorCode: Int,
    private val errorMsg: String?
) : Function1<ClientLoginStatus.Builder, Unit> {
    override fun invoke(it: ClientLoginStatus.Builder) {
        it.metricId = 86
        it.y()
        it.sampleRate = 1.0f
        it.y()
        // Each nullable string becomes an empty string when null, so the builder never receives
        // null.
        it.page = page ?: ""
        it.y()
        it.action = action ?: ""
        it.y()
        it.apiType = apiType ?: ""
        it.y()
        it.type = type ?: ""
        it.y()
        it.code = errorCode
        it.y()
        it.errorMsg = errorMsg ?: ""
        it.y()
    }
}
