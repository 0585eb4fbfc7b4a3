/*
 * Collect popup action that opens the image template view with an empty first argument.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController

class ShowImageTemplate(val controller: NnsDetailController) : () -> Unit {

    override fun invoke() {
        controller.showImageTemplate("", "image_template")
    }
}
