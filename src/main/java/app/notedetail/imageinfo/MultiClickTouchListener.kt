/*
 * Turns a touch on the image info area into a multi-click event pushed to the presenter.
 */
package app.notedetail.imageinfo

import android.view.MotionEvent
import detailevent.NoteDetailEvent
import touch.TouchListener

// 双击事件
class MultiClickTouchListener(
    private val presenter: NoteDetailImageInfoPresenter
) : TouchListener {

    override fun dispatchTouch(event: MotionEvent) {
        // Each dispatch sends MULTI_CLICK carrying the raw MotionEvent, with clickImageArea false
        // and position normal.
        presenter.clickSubject.a(
            NoteDetailEvent.MULTI_CLICK.apply {
                value = event
                clickImageArea = false
                position = "normal"
            }
        )
    }
}
