/*
 * Wires the MelroRa setting screen. The builder inflates a MelroRaSettingView from its layout, and
 * Module pairs that view with its controller and the hosting activity. Two component interfaces
 * type what the builder and router receive.
 */
package app.melrora

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import arch.BaseBuilder2
import arch.BaseComponent
import arch.BaseRouter
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.im.R
import com.xingin.im.v2.notification.melrora.MelroRaSettingView

class MelroRaSettingBuilder(component: MelroRaSettingBuilder.MelroRaSettingComponent) : BaseBuilder2<MelroRaSettingView, MelroRaSettingRouter, MelroRaSettingBuilder.MelroRaSettingComponent>(component) {

    /**
     * Inflates without attaching to the parent. The cast fails if the layout root is not an
     * MelroRaSettingView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): MelroRaSettingView {
        return inflater.inflate(R.layout.im_activity_author_helper_setting_layout, parentViewGroup, false) as MelroRaSettingView
    }

    /**
     * activity is a plain JVM field, so Java callers read it directly instead of through a getter.
     */
    class Module(view: MelroRaSettingView, controller: MelroRaSettingController, @JvmField val activity: XhsActivity) : BaseRouter<MelroRaSettingView, MelroRaSettingController>(view, controller)

    /**
     * Component typed on the controller; MelroRaSettingRouter takes it as its component argument.
     */
    interface MelroRaSettingParentComponent : BaseComponent<MelroRaSettingController> {

    }

    interface MelroRaSettingComponent {

    }
}
