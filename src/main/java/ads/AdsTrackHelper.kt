package ads

import com.xingin.entities.notedetail.NoteFeed

object AdsTrackHelper {
    /** The ad track id of [note], empty when it is no ad. */
    @JvmStatic
    fun getAdsTrackId(note: NoteFeed): String = note.ad?.trackId.orEmpty()
}
