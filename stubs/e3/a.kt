// Stand-in for the Android-PickerView library's PickerOptions under its shrunk name e3.a: the
// fields the app's code sets (listeners, button texts, colours, wheel look).
package e3

import com.contrarywind.view.WheelView
import com.xingin.a.a.f.OnOptionsSelectChangeListener
import com.xingin.a.a.f.OnOptionsSelectListener

class a {
    @JvmField var a: OnOptionsSelectListener? = null
    @JvmField var c: OnOptionsSelectChangeListener? = null
    @JvmField var C: String = ""
    @JvmField var D: String = ""
    @JvmField var E: String = ""
    @JvmField var I: Int = 0
    @JvmField var M: Int = 0
    @JvmField var N: Int = 0
    @JvmField var O: Int = 0
    @JvmField var P: Int = 0
    @JvmField var Q: Float = 1.6f
    @JvmField var S: Boolean = true
    @JvmField var V: WheelView.b = WheelView.b.FILL
    @JvmField var W: Int = 9
    @JvmField var X: Boolean = false
}
