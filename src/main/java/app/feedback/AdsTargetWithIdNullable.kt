/*
 * Copies an optional value onto an ads target builder as its ads id; a null value means setAdsId
 * is never called.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 可选的广告目标设置
 */
class AdsTargetWithIdNullable(val value: String?) : (TrackerModel.AdsTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.AdsTarget.Builder) {
        val value = this.value
        if (value != null) {
            builder.setAdsId(value)
        }
    }
}
