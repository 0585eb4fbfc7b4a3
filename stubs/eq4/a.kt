// Stand-in for the shrunk name of RxJava 2's Schedulers: b is the computation scheduler.
package eq4

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object a {
    @JvmField
    val b: Scheduler = Schedulers.computation()
}
