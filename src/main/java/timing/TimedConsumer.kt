package timing

import io.reactivex.functions.Consumer
import logging.Logger

/** Logs a failed send with how long it took from sendTime (the result holder stays empty). */
class TimedConsumer(private val sendTime: Long, private val result: kotlin.jvm.internal.Ref.ObjectRef<Any?>, private val requestCode: Int) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.log("CommentSend", "failed after ${System.currentTimeMillis() - sendTime} ms: ${error.message}")
    }
}
