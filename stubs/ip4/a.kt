// Stand-in for the shrunk name of RxAndroid's AndroidSchedulers (io.reactivex.rxjava2:rxandroid).
package ip4

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object a {
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
