/*
 * Sizes the dialog's bottom sheet and registers a state callback on it. The height is 70% of
 * screen height on phones. On pads it is either MATCH_PARENT or half of screen, status bar and
 * navigation bar heights combined.
 */
package app.notedetail

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xingin.matrix.notedetail.dialog.NoteDetailCommentListDialogView
import com.xingin.utils.core.ScreenUtils
import device.DeviceFlags
import framework.BasePresenter
import navigation.NavigationBarUtils
import pad.PadUtils

class NoteDetailCommentListPresenter(view: NoteDetailCommentListDialogView) : BasePresenter<NoteDetailCommentListDialogView>(view) {
    /**
     * Must be assigned before setBottomSheetCallback runs; the router's init sets it.
     */
    lateinit var dialog: AppCompatDialog

    /**
     * Sets the sheet to one height on both layoutParams and peekHeight, so it first opens at that
     * height, and hands the sheet's state changes to bottomSheetCallback. -1 is MATCH_PARENT.
     */
    fun setBottomSheetCallback(bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback) {
        // If the window is null or lacks the design_bottom_sheet view, no height is set and the
        // callback is never added.
        dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            val height = if (DeviceFlags.isPadDevice) {
                if (DeviceFlags.shouldUseFullHeight(bottomSheet.context)) {
                    -1
                } else {
                    val screenHeight = ScreenUtils.getScreenHeight(bottomSheet.context)
                    val heightWithStatusBar = PadUtils.getStatusBarHeight(bottomSheet.context) + screenHeight
                    ((NavigationBarUtils.getNavigationBarHeight(bottomSheet.context) + heightWithStatusBar) * 0.5).toInt()
                }
            } else {
                (ScreenUtils.getScreenHeight(bottomSheet.context) * 0.7).toInt()
            }
            bottomSheet.layoutParams.height = height
            // BottomSheetBehavior.from throws IllegalArgumentException if the view's layout params
            // carry no BottomSheetBehavior.
            BottomSheetBehavior.from(bottomSheet).peekHeight = height
            BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(bottomSheetCallback)
        }
    }
}
