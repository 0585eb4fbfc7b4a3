// Stand-in for the shrunk name of RxJava 2's Functions: d is the empty Consumer, c the empty Action.
package mp4

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

object a {
    @JvmField
    val d: Consumer<Any?> = Functions.emptyConsumer()
    @JvmField
    val c: Action = Functions.EMPTY_ACTION
}
