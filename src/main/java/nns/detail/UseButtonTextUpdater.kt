/*
 * A function object that ignores its LinearLayout argument and sets the use button on the
 * presenter's view to the fixed text given at construction.
 */
package nns.detail

import android.widget.LinearLayout
import com.xingin.matrix.nns.R
import com.xingin.redview.widgets.RedTextView

class UseButtonTextUpdater(val presenter: NnsDetailPresenter, val collectBtnText: String) : (LinearLayout) -> Unit {
    override fun invoke(linearLayout: LinearLayout) {
        val btn = presenter.view.findViewById<RedTextView>(R.id.useBtn)
        btn.setText(collectBtnText)
    }
}
