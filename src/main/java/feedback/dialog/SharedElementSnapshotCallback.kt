/*
 * Shared-element exit callback for the image search launch. It makes the element opaque before its
 * snapshot is taken and hides any elements the transition rejects.
 */
package feedback.dialog

import android.app.SharedElementCallback
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Parcelable
import android.view.View
import viewutils.hide

class SharedElementSnapshotCallback: SharedElementCallback() {
    override fun onCaptureSharedElementSnapshot(sharedElement: View?, viewToGlobalMatrix: Matrix?, screenBounds: RectF?): Parcelable {
        // Alpha is set to 1 so that the snapshot is captured fully visible, whatever the element's
        // alpha was.
        sharedElement?.alpha = 1.0f
        return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds)
    }

    override fun onRejectSharedElements(rejectedSharedElements: MutableList<View>?) {
        super.onRejectSharedElements(rejectedSharedElements)
        // A null list is skipped.
        rejectedSharedElements?.forEach { hide(it) }
    }
}
