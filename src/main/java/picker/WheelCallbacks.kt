package picker

import android.view.View
import com.xingin.a.a.f.OnOptionsSelectChangeListener
import com.xingin.a.a.f.OnOptionsSelectListener

/** Hands the picked option (its index on the first wheel) to callback. */
class WheelSelectCallback(private val callback: (Any?) -> Unit) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) = callback(options1)
}

/** Hands the option scrolled to (its index on the first wheel) to listener. */
class WheelOptionCallback(private val listener: (Any?) -> Unit) : OnOptionsSelectChangeListener {
    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) = listener(options1)
}
