/*
 * Handles the return button. A click on the presenter's view first tries handleBackPress, and the
 * activity is finished with supportFinishAfterTransition only when that returns false. onKeyDown
 * sends the back key through the same check, so a click and the hardware key behave alike.
 */
package app.prirarel.di

import android.os.Bundle
import android.view.KeyEvent
import arch.BaseController
import backpress.BackPressInterceptor
import contextwrapper.ContextWrapper
import screen.ScreenChangeListener
import screen.ScreenMode
import viewext.LifecycleBinder

class ReturnBtnInteractor :
    BaseController<ReturnBtnPresenter, ReturnBtnInteractor, ReturnBtnRouter>() {

    /**
     * Both fields are lateinit, so they must be assigned before the first click or back key;
     * otherwise the access throws UninitializedPropertyAccessException.
     */
    lateinit var contextWrapper: ContextWrapper
    lateinit var screenChangeListener : ScreenChangeListener

    override fun onAttach(bundle: Bundle?) {
        super.onAttach(bundle)
        LifecycleBinder.bind(LifecycleBinder.clicks(presenter.view), this, object : (Unit) -> Unit {
            override fun invoke(click: Unit) {
                if (!handleBackPress()) {
                    contextWrapper.getXhsActivity()?.supportFinishAfterTransition()
                }
            }
        })
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
        } else {
            false
        }
    }

    /**
     * Returns true when it consumed the back action. In landscape without an orientation lock it
     * switches to portrait; otherwise BackPressInterceptor decides. Landscape with a locked
     * orientation falls through to the interceptor, and a missing activity returns false.
     */
    fun handleBackPress(): Boolean {
        if (screenChangeListener.isLandscape() && !screenChangeListener.isOrientationLocked()) {
            screenChangeListener.switchScreen(ScreenMode.SCREEN_PORTRAIT)
            return true
        }else if (BackPressInterceptor.shouldIntercept()) {
            val activity = contextWrapper.getXhsActivity() ?: return false
            BackPressInterceptor.intercept(activity)
            return true
        }
        return false
    }
}
