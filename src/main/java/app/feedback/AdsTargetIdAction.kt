/*
 * Sets the ads id on an ads target builder; a null id leaves the builder unchanged.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.AdsTarget

class AdsTargetIdAction(val adsId: String?) : Lambda<Unit>(1), (AdsTarget.Builder) -> Unit {
    override fun invoke(p1: AdsTarget.Builder) {
        adsId?.let { 
            p1.setAdsId(it) }
    }
}
