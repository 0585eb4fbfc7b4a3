/*
 * Renders a volume-tip event onto the tip view, then records a tracking event for its rule type.
 * The view is reached through the controller's presenter, and the branch is picked by event type.
 * Both high-volume rules hide the static icon and play the tip animation. Low and mute do the
 * reverse and set a static drawable. High, low and mute also store the current time under their
 * own key and take their text from the event config. Landing uses a fixed string resource. Any
 * other type leaves the view unchanged, but the tracking call after the switch still runs for
 * every event.
 */
package app.detail.volumetip

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import app.common.color.ColorResolver
import app.common.language.LanguageHelper
import app.common.store.LocalStore
import app.common.tracker.TrackBuilder
import app.common.view.ViewVisibilityHelper
import app.detail.track.VolumeRuleFinisher
import app.detail.track.VolumeRuleLogger
import app.detail.track.VolumeRuleUpdater
import app.detail.volume.VolumeRuleType
import app.detail.volume.VolumeTipEvent
import com.xingin.matrix.detail.feed.R
import com.xingin.utils.core.ResourceUtils

class VolumeStateAction(val controller: VolumeTipController) :
    (VolumeTipEvent) -> Unit {
    override fun invoke(state: VolumeTipEvent) {
        // The presenter is read from the controller on each event, so each call looks up the views
        // in the presenter's current view.
        val presenter = controller.presenter
        val type = state.type
        // The config supplies the localized text for the high, low and mute rules; the landing
        // rule ignores it.
        val config = state.config
        when (type) {
            // Unlike RULE_VOLUME_HIGH, this branch writes no timestamp and uses a string resource
            // instead of config text.
            VolumeRuleType.RULE_VOLUME_HIGH_LANDING -> {
                ViewVisibilityHelper.hide(
                    presenter.view.findViewById<ImageView>(
                        R.id.volume_tip_icon
                    )
                )
                // Each branch hides one of icon and animation and shows the other, so moving from
                // a low or mute tip to a high one never leaves both visible.
                ViewVisibilityHelper.show(
                    presenter.view.findViewById<LottieAnimationView>(
                        R.id.volume_tip_lottie
                    )
                )
                // The animation resource is set before playAnimation, so the played animation is
                // always the volume-tip one.
                presenter.view.findViewById<LottieAnimationView>(R.id.volume_tip_lottie)
                    .setAnimation(R.raw.video_tab_volume_tip)
                presenter.view.findViewById<LottieAnimationView>(R.id.volume_tip_lottie)
                    .playAnimation()
                presenter.view.findViewById<TextView>(R.id.volume_tip_text).text =
                    ResourceUtils.getString(R.string.matrix_video_tab_volume_tip)
            }

            VolumeRuleType.RULE_VOLUME_HIGH -> {
                // Saves the current epoch milliseconds under a key for this rule only; low and
                // mute keep separate keys, so each rule has its own last-shown time.
                LocalStore.getDefault().putLong("volume_high_interval_time", System.currentTimeMillis())
                ViewVisibilityHelper.hide(
                    presenter.view.findViewById<ImageView>(
                        R.id.volume_tip_icon
                    )
                )
                ViewVisibilityHelper.show(
                    presenter.view.findViewById<LottieAnimationView>(
                        R.id.volume_tip_lottie
                    )
                )
                presenter.view.findViewById<LottieAnimationView>(R.id.volume_tip_lottie)
                    .setAnimation(R.raw.video_tab_volume_tip)
                presenter.view.findViewById<LottieAnimationView>(R.id.volume_tip_lottie)
                    .playAnimation()
                // Picks toastEn when LanguageHelper.isEnglish() is true and toast otherwise; the
                // low and mute branches choose the same way from their own rule config.
                presenter.view.findViewById<TextView>(R.id.volume_tip_text).text =
                    if (LanguageHelper.isEnglish()) config.ruleVolumeHigh.toastEn else config.ruleVolumeHigh.toast
            }

            VolumeRuleType.RULE_VOLUME_LOW -> {
                LocalStore.getDefault().putLong("volume_low_interval_time", System.currentTimeMillis())
                // For low and mute the visibility is reversed: the animation is hidden and the
                // static icon is shown.
                ViewVisibilityHelper.hide(
                    presenter.view.findViewById<LottieAnimationView>(
                        R.id.volume_tip_lottie
                    )
                )
                ViewVisibilityHelper.show(
                    presenter.view.findViewById<ImageView>(
                        R.id.volume_tip_icon
                    )
                )
                // The drawable is set as the icon's background, not as its image source; the mute
                // branch does the same with its own drawable.
                presenter.view.findViewById<ImageView>(R.id.volume_tip_icon).background =
                    ColorResolver.getDrawable(R.drawable.matrix_volume_low_icon)
                presenter.view.findViewById<TextView>(R.id.volume_tip_text).text =
                    if (LanguageHelper.isEnglish()) config.ruleVolumeLow.toastEn else config.ruleVolumeLow.toast
            }

            VolumeRuleType.RULE_MUTE -> {
                LocalStore.getDefault().putLong("volume_mute_interval_time", System.currentTimeMillis())
                ViewVisibilityHelper.hide(
                    presenter.view.findViewById<LottieAnimationView>(
                        R.id.volume_tip_lottie
                    )
                )
                ViewVisibilityHelper.show(
                    presenter.view.findViewById<ImageView>(
                        R.id.volume_tip_icon
                    )
                )
                presenter.view.findViewById<ImageView>(R.id.volume_tip_icon).background =
                    ColorResolver.getDrawable(R.drawable.matrix_mute_icon)
                presenter.view.findViewById<TextView>(R.id.volume_tip_text).text =
                    if (LanguageHelper.isEnglish()) config.ruleMute.toastEn else config.ruleMute.toast
            }

            else -> {}
        }
        // 埋点
        TrackBuilder()
            .withEvent(VolumeRuleUpdater(state.type))
            .withPage(VolumeRuleLogger)
            .withAction(VolumeRuleFinisher)
            .track()
    }
}
