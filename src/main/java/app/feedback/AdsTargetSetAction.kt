/*
 * Builder callback that copies a nullable ads id into an ads target; when the id is null nothing
 * is set.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import trackdata.TrackModel.AdsTarget

class AdsTargetSetAction(private val adsId: String?) : Lambda<Unit>(1), (AdsTarget.Builder) -> Unit {
    override fun invoke(builder: AdsTarget.Builder) {
        adsId?.let {
            builder.setAdsId(it)
        }
    }
}
