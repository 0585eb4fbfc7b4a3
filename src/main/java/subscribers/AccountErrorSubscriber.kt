package subscribers

import io.reactivex.functions.Consumer
import logging.Logger

/** Logs an error of the account-update stream. */
object AccountErrorSubscriber {
    @JvmField
    val onError: Consumer<Throwable> = Consumer(Logger::logError)
}
