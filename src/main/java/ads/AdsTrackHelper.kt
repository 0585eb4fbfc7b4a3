package ads

import com.xingin.entities.notedetail.CaldaLix

object AdsTrackHelper {
    /** The ad track id of [note], empty when it is no ad. */
    @JvmStatic
    fun getAdsTrackId(note: CaldaLix): String = note.ad?.trackId.orEmpty()
}
