/*
 * Unless the detail's image URL is the "error_page" marker, loads that URL into the given image
 * view and copies the detail text into the page's text view; the marker leaves both unchanged.
 */
package detail.error.di

import com.xingin.notebase.entities.notedetail.ErrorDetail
import com.xingin.widgets.XYImageView
import imageload.ImageCallerContext
import kotlinx.android.synthetic.main.matrix_detail_feed_error_page.view.*

class ErrorImageBinder(private val detail: ErrorDetail, private val presenter: ErrorPageView) : (XYImageView) -> Unit {
    override fun invoke(it: XYImageView) {
        if (detail.errorPageImageUrl != "error_page") {
            it.setImageURI(detail.errorPageImageUrl, ImageCallerContext.DEFAULT)
            presenter.view.errorPageTv.text = detail.text
        }
    }
}
