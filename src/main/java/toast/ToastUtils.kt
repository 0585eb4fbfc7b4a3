// Short toasts over the app's context. ToastHelper, ToastUtil, Toasts and MessageToast are this
// object.
package toast

import android.widget.Toast
import com.xingin.utils.XYUtilsCenter

/**
 * Every entry point ends in the CharSequence show, which uses the application context, so a toast
 * needs no activity.
 */
object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence?) {
        Toast.makeText(XYUtilsCenter.getApp(), text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Resolves the string resource first, and getText keeps any styled spans.
     */
    @JvmStatic
    fun show(resId: Int) = show(XYUtilsCenter.getApp().getText(resId))

    @JvmStatic
    fun showMessage(text: CharSequence?) = show(text)

    @JvmStatic
    fun showMessageRes(resId: Int) = show(resId)

    @JvmStatic
    fun newToastText(resId: Int) = show(resId)
}

typealias ToastHelper = ToastUtils
typealias ToastUtil = ToastUtils
typealias Toasts = ToastUtils
typealias MessageToast = ToastUtils

/**
 * A top-level shortcut for callers outside the object.
 */
fun showToast(resId: Int) = ToastUtils.show(resId)
