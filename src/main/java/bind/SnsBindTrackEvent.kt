package bind

/** A bind's result, posted on the app's event bus for whoever tracks binds. */
class SnsBindTrackEvent(
    @JvmField val statusCode: Int,
    @JvmField val bindType: String?,
    @JvmField val bindWay: String,
    @JvmField val errorMsg: String,
    @JvmField val source: String
)
