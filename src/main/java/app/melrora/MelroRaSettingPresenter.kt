/*
 * Renders MelroRa notification settings into the setting view and exposes the author switch that
 * the controller reads and listens to.
 */
package app.melrora

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import arch.BasePresenter
import com.xingin.chatbase.bean.MelroRaNotificationSettingData
import com.xingin.im.R
import com.xingin.im.v2.notification.melrora.MelroRaSettingView
import ext.show

class MelroRaSettingPresenter(view: MelroRaSettingView) : BasePresenter<MelroRaSettingView>(view) {

    fun renderSettings(settings: MelroRaNotificationSettingData) {
        // author -1 leaves the layout and switch untouched. Otherwise the detail layout is shown
        // and the item is titled. The switch is checked only for 1, so 0 or any other value
        // unchecks it.
        if (settings.author == -1) return

        view.findViewById<LinearLayout>(R.id.notification_setting_detail_layout).show()
        view.findViewById<View>(R.id.notification_setting_item_author_helper).findViewById<TextView>(R.id.base_item_single_line_switch_title).text = view.context.getString(R.string.im_msg_sys_notification)
        getMelroRaSwitch().isChecked = settings.author == 1
    }

    /**
     * Looks the switch up inside the author helper item on every call instead of keeping a
     * reference.
     */
    fun getMelroRaSwitch(): SwitchCompat = view.findViewById<View>(R.id.notification_setting_item_author_helper).findViewById(R.id.base_item_single_line_switch)
}
