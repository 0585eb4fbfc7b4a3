package device

import java.util.UUID

object DeviceInfo {
    private val sessionId = UUID.randomUUID().toString()

    /** The id of this app session, the same for the whole process. */
    fun getSessionId(): String = sessionId

    /** The id of this launch; a launch is one process, so it equals the session id. */
    fun getLaunchId(): String = sessionId
}
