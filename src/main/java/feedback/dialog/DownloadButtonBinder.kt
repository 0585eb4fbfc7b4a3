/*
 * Gives the download button the presenter's download icon on the left and clears the other three
 * compound drawable slots.
 */
package feedback.dialog

import android.widget.TextView
import option.FeedbackType

class DownloadButtonBinder(
    private val presenter: FeedbackPresenter
) : (TextView) -> Unit {
    override fun invoke(feedbackDownload: TextView) {
        feedbackDownload.setCompoundDrawables(
            presenter.buildIconDrawable(FeedbackType.DOWNLOAD),
            null,
            null,
            null
        )
    }
}
