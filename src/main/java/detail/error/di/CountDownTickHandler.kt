/*
 * Tick callback that writes the remaining seconds into the error page button through a formatted
 * string resource.
 */
package detail.error.di

import com.xingin.matrix.detail.feed.R
import kotlinx.android.synthetic.main.matrix_detail_feed_error_page.view.*

class CountDownTickHandler(private val controller: ErrorPageController) : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        controller.presenter.view.errorPageBnt.text = controller.presenter.view.context.getString(R.string.matrix_error_page_text, it)
    }
}
