package controllerscope

import android.view.View
import com.jakewharton.rxbinding3.view.attaches
import com.xingin.foundation.framework.v2.BasePresenter
import gp4.s_2

/** Each time the presenter's view is attached to a window. */
fun attachEvents(presenter: BasePresenter<out View>): s_2<Unit> = s_2.from(presenter.view.attaches())
