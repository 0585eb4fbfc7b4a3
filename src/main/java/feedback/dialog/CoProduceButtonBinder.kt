/*
 * Binds the co-produce button. It puts the co-produce icon on the left and adds a red round marker
 * on the right while a stored flag is still true. Its clicks are tracked and mapped by
 * ItemActionConsumer with code 6. They are then delivered on the main thread into the presenter's
 * action subject.
 */
package feedback.dialog

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import app.feedback.TrackedFeedbackShare
import bean.FeedbackBean
import com.xingin.matrix.feedback.R
import mapper.ItemActionConsumer
import option.FeedbackType
import storage.LocalStore
import theme.ColorResolver
import threads.Threads
import tracker.TrackAction
import tracker.TrackerHelper

class CoProduceButtonBinder(
    private val presenter: FeedbackPresenter,
    private val item: FeedbackBean
) : (TextView) -> Unit {
    override fun invoke(feedbackCoProduce: TextView) {
        // Round marker on the right while the stored flag is still set
        val markDrawable = if (LocalStore.store().getBoolean("never_used_co_produce_note", true)) {
            GradientDrawable().apply {
                setColor(ColorResolver.getColor(R.color.matrix_FF2442))
                shape = GradientDrawable.OVAL
                // The marker is marginPx by marginPx. setCompoundDrawables draws only drawables
                // whose bounds are already set, so this call is needed.
                setBounds(0, 0, presenter.marginPx, presenter.marginPx)
            }
        } else {
            null
        }
        feedbackCoProduce.setCompoundDrawables(
            presenter.buildIconDrawable(FeedbackType.CO_PRODUCE_NOTE),
            null,
            markDrawable,
            null
        )
        val trackedFeedbackShare = TrackedFeedbackShare(item)
        // This tracking call runs once per bind, apart from any click.
        trackedFeedbackShare.trackCoProduceView()
        TrackerHelper.bindClickTrack(
                TrackerHelper.clicks(feedbackCoProduce),
                TrackAction.CLICK,
            38144,
                CoProduceClickListener(item)
            )
            .map(ItemActionConsumer(item, 6))
            .observeOn(Threads.MAIN)
            .subscribe(presenter.actionSubject)
    }
}
