package fz3

import android.view.View
import gp4.s_2
import io.reactivex.android.schedulers.AndroidSchedulers
import rxext.RxExtensions
import tracker.ViewTracker
import java.util.concurrent.TimeUnit

/** Click listeners that track the click before they run. */
object ClickHelper {
    /** [listener] with its clicks tracked; null stays null (the view takes no clicks). */
    @JvmStatic
    fun wrap(view: View, listener: View.OnClickListener?): View.OnClickListener? = listener?.let { ViewTracker.wrap(view, it) }
}

object ClickObservables {
    /** The clicks of [view], at most one per [windowMs] on the main thread's clock, each as the view clicked. */
    @JvmStatic
    fun clicks(view: View, windowMs: Long): s_2<View> =
        s_2.from(RxExtensions.clicks(view).throttleFirst(windowMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())).g0 { view }
}
