package musicbody

import app.music.model.MusicNotesResponse
import io.reactivex.Observable

/** The music page's body API. */
interface MusicNotesService {
    /** The notes that use a music, sorted by [sort]: "hot_desc" or "create_time_desc". */
    fun getMusicNotes(musicId: String, sort: String): Observable<MusicNotesResponse>
}
