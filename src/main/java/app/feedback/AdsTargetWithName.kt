/*
 * Always writes the non-null value as the ads id on an ads target builder, with no check.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 广告目标名称设置为给定的id
 */
class AdsTargetWithName(val value: String) : (TrackerModel.AdsTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.AdsTarget.Builder) {
        builder.setAdsId(value)
    }
}
