package touch

import android.view.MotionEvent

/**
 * 泛指view的touch事件.
 *
 */
interface TouchListener {

    /**
     * 派发touch事件.
     *
     * @param ev touch事件
     */
    fun dispatchTouch(ev: MotionEvent)
}
