package app.textspan
class LonglinkHelper { companion object {
    fun logMatrixException(th: Throwable) = logging.Logger.logError(th)
    fun logMatrixTagged(tag: String?, message: String) = logging.Logger.log(tag, message)
} }
