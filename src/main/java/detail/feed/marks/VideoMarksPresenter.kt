/*
 * Presenter for the stable-position marks view that exposes that view as marksView and holds an
 * optional animator, null until assigned.
 */
package detail.feed.marks

import android.animation.ValueAnimator
import com.xingin.matrix.detail.item.async.mark.stable.VideoItemStablePosMarksView
import framework.BasePresenter

class VideoMarksPresenter(view: VideoItemStablePosMarksView) : BasePresenter<VideoItemStablePosMarksView>(view){
    var animator:ValueAnimator? = null
    val marksView: VideoItemStablePosMarksView
        get() = view
}
