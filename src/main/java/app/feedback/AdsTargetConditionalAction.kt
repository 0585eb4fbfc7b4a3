/*
 * Sets the given ads id on an ads target builder only when enabled is true; otherwise the builder
 * is left untouched.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.AdsTarget

class AdsTargetConditionalAction(val enabled: Boolean, val value: String) : Lambda<Unit>(1), (AdsTarget.Builder) -> Unit {
    override fun invoke(p1: AdsTarget.Builder) {
        if (enabled) {
            p1.setAdsId(value)
        }
    }
}
