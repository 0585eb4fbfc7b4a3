/*
 * Click handler for the cancel view: it dismisses the dialog without calling the listener.
 */
package app.detail.dialog

/**
 * 取消按钮点击：关闭弹窗
 */
class CancelClickHandler(val dialog: CommonActiveDialog) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        dialog.dismiss()
    }
}
