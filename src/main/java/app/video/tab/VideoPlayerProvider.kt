/*
 * Supplies a new ActivityTracker on each get, built from the container view's context, which must
 * be an XhsActivity.
 */
package app.video.tab

import com.xingin.android.redutils.base.XhsActivity
import tracker.ActivityTracker
import javax.inject.Provider

class VideoPlayerProvider(holder: VideoTabContainerController.ContainerHolder) :Provider<ActivityTracker>{

    val holder= holder
    override fun get(): ActivityTracker {
        return ActivityTracker(this.holder.containerView.context as XhsActivity)
    }
}
