// Stand-in for the options picker of the Android-PickerView library, bundled under the shrunk
// name com.xingin.a.a.f.i (its OptionsPickerBuilder): the builder keeps its options in b (e3.a)
// and its setters (g, h, i, k, l, m, o, p, q, r, s, t) are plain here; no picker is shown.
package com.xingin.a.a.f

import android.content.Context
import android.view.View

/** The picker's "options picked" listener. */
interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}

/** The picker's "options scrolled to" listener. */
interface OnOptionsSelectChangeListener {
    fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int)
}

class i(@JvmField val context: Context, listener: OnOptionsSelectListener) {
    @JvmField
    val b: Any = e3.a().also { it.a = listener }

    fun g() = this
    fun h() = this
    fun i() = this
    fun k() = this
    fun l(size: Int) = this
    fun m(flag: Boolean) = this
    fun o() = this
    fun p(count: Int) = this
    fun q() = this
    fun r() = this
    fun s() = this
    fun t() = this
}
