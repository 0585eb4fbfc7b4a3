/*
 * Updates the share panel according to the channel type in the state. FRIENDS refreshes the
 * content layout, the vertical layout, the host's items and the empty state. WECHAT only sets the
 * empty state, with a close callback. MORE dismisses the dialog. Other types do nothing.
 */
package feedback.dialog

import android.widget.FrameLayout
import android.widget.LinearLayout
import bean.FeedbackState
import bean.ShareChannelType
import com.xingin.matrix.feedback.R
import com.xingin.xhs.pay.lib.PayLibHelper
import viewutils.showIf
import viewutils.visibleIf

class FeedbackTypeHandler(private val state: FeedbackState, private val controller: FeedbackPanelController)
    : () -> Unit {
    override fun invoke() {
        when (state.type) {
            ShareChannelType.FRIENDS -> {
                // One emptiness check drives both layouts and the empty state, so they stay
                // consistent.
                val isEmpty = controller.shareItemSelectedList.isEmpty()
                controller.presenter.run {
                    view.run {
                        findViewById<FrameLayout>(R.id.shareContentLayout).showIf(!isEmpty, null)
                        findViewById<LinearLayout>(R.id.verticalLayout).visibleIf(!isEmpty)
                    }
                    // When dialogHost.value is null, the items are not set.
                    dialogHost.value?.setItems(controller.shareItemSelectedList)
                    PayLibHelper.setEmptyState(isEmpty, ShareEmptyAction(controller))
                }
                // The explicit Unit keeps every branch of the when returning Unit.
                Unit
            }
            ShareChannelType.WECHAT -> {
                PayLibHelper.setEmptyState(controller.shareItemSelectedList.isEmpty(), CloseAction(controller))
            }
            ShareChannelType.MORE -> {
                controller.dismissDialog()
                Unit
            }
            else -> Unit
        }
    }
}
