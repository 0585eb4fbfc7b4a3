/*
 * Writes the given id as the ads id on an ads target builder, and leaves the builder untouched
 * when the id is null.
 */
package app.feedback

import tracker.TrackerModel

/**
 * 根据给定的id设置广告目标
 */
class AdsTargetWithId(val id: String?) : (TrackerModel.AdsTarget.Builder) -> Unit {
    override fun invoke(builder: TrackerModel.AdsTarget.Builder) {
        // The local copy lets the null check smart-cast the value before it reaches setAdsId.
        val id = this.id
        if (id != null) {
            builder.setAdsId(id)
        }
    }
}
