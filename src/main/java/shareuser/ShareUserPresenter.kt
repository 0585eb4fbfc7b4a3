/*
 * Once the view loads, applies the skin's reds_Description color to it, passing both the resolved
 * color and its resource id.
 */
package shareuser

import com.xingin.matrix.notedetail.R
import framework.BasePresenter
import shareview.ShareUserView
import skin.SkinResources

class ShareUserPresenter(view: ShareUserView) : BasePresenter<ShareUserView>(view) {
    override fun didLoad() {
        super.didLoad()
        view.applyColor(SkinResources.getColor(R.color.reds_Description), R.color.reds_Description)
    }
}
