package notedata

import com.xingin.entities.AdsInfo

object AdValidator {

    /** Whether the note carries an ad: one the server sent with its track id. */
    @JvmStatic
    fun isValide(ad: AdsInfo?): Boolean = ad != null && ad.trackId.isNotEmpty()
}
