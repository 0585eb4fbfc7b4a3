package redtube

import com.xingin.entities.notedetail.NoteFeed
import io.reactivex.Observable

/** The backend call of the video tab. */
interface VideoTabService {
    /** One page (num notes from cursor, "" for the first) of the video tab's feed. */
    fun videoTabFeed(cursor: String, num: Int): Observable<List<NoteFeed>>
}
