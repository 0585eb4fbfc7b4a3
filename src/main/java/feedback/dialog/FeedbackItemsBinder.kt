/*
 * Lays out the row of feedback buttons. It sets the container margin, clears its padding, and then
 * shows each button only when the item allows it, passing the matching binder to showIf.
 */
package feedback.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bean.FeedbackBean
import com.xingin.matrix.feedback.R
import viewext.applyMargin
import viewext.applyPadding
import viewutils.showIf

class FeedbackItemsBinder(
    private val presenter: FeedbackPresenter,
    private val item: FeedbackBean
) : (LinearLayout) -> Unit {
    override fun invoke(feedbackItems: LinearLayout) {
        feedbackItems.applyMargin(presenter.marginDp)
        feedbackItems.applyPadding(0)

        presenter.feedbackView.findViewById<TextView>(R.id.feedbackImageSearch)
            .showIf(item.isImageSearchable, ImageSearchButtonBinder(item, presenter))
        presenter.feedbackView.findViewById<TextView>(R.id.feedbackCoProduce)
            .showIf(presenter.canCoProduce(item), CoProduceButtonBinder(presenter, item))
        presenter.feedbackView.findViewById<TextView>(R.id.feedbackDownload)
            .showIf(item.isDownload, DownloadButtonBinder(presenter))
        // This divider needs both image search and download. For example, search true with
        // download false hides it.
        presenter.feedbackView.findViewById<View>(R.id.feedbackItemDivider)
            .showIf(item.isImageSearchable && item.isDownload, null)
        // The second divider shows when co-produce is shown after at least one of the other two
        // buttons.
        presenter.feedbackView.findViewById<View>(R.id.feedbackItemDivider2)
            .showIf((item.isImageSearchable || item.isDownload) && presenter.canCoProduce(item), null)
    }
}
