/*
 * Confirm handler: it runs the listener callback first, then dismisses the dialog.
 */
package app.detail.dialog

/**
 * 确认按钮点击：回调后关闭弹窗
 */
class ConfirmClickHandler(val dialog: CommonActiveDialog) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        dialog.listener.onConfirm()
        dialog.dismiss()
    }
}
