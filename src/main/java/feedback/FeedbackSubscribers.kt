package feedback

import io.reactivex.functions.Consumer
import logging.Logger

/** What follows a feedback the server took. */
object FeedbackSubscribers {
    @JvmField
    val onNext: Consumer<Any> = Consumer { Logger.log("feedback sent: $it") }
}
