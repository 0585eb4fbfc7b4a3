/*
 * Forwards each gesture the video widget reports to the presenter's gestureSubject as one
 * GestureEvent. Only a multi-click attaches its MotionEvent to the emitted value. Zoom maps its
 * flag to ZOOM_IN when true and ZOOM_OUT when false.
 */
package detail.feed.images

import android.view.MotionEvent
import com.xingin.redplayer.widget.RedPageVideoWidget
import gesture.GestureEvent

class PageGestureAdapter(val presenter: NoteDetailPresenter) : RedPageVideoWidget.GestureCallback {

    override fun onSingleClick(event: MotionEvent) {
        presenter.gestureSubject.emit(GestureEvent.SINGLE_CLICK)
    }

    override fun onDoubleClick(event: MotionEvent) {
        presenter.gestureSubject.emit(GestureEvent.DOUBLE_CLICK)
    }

    override fun onLongPress(event: MotionEvent) {
        presenter.gestureSubject.emit(GestureEvent.LONG_PRESS)
    }

    override fun onMultiClick(event: MotionEvent) {
        val gesture = GestureEvent.MULTI_CLICK
        gesture.setValue(event)
        presenter.gestureSubject.emit(gesture)
    }

    override fun onZoom(zoomIn: Boolean) {
        presenter.gestureSubject.emit(if (zoomIn) GestureEvent.ZOOM_IN else GestureEvent.ZOOM_OUT)
    }
}
