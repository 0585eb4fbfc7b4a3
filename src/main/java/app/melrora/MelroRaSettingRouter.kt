/*
 * Router for the MelroRa setting screen; it holds the view, controller and parent component and
 * adds no behavior of its own.
 */
package app.melrora

import arch.BaseComponent2
import com.xingin.im.v2.notification.melrora.MelroRaSettingView

class MelroRaSettingRouter(view: MelroRaSettingView, controller: MelroRaSettingController, component: MelroRaSettingBuilder.MelroRaSettingParentComponent) : BaseComponent2<MelroRaSettingView, MelroRaSettingController, MelroRaSettingRouter, MelroRaSettingBuilder.MelroRaSettingParentComponent>(view, controller, component) {

}
