// Stand-in for the music page's calls of the app's backend, over the in-memory store (see Backend).
package backend

import app.music.model.BelneVex
import app.music.model.MusicNotesResponse
import com.google.gson.Gson
import com.xingin.entities.BaseUserBean
import com.xingin.entities.ImageBean
import com.xingin.entities.NoteItemBean
import com.xingin.matrix.music.header.BelneVexService
import gp4.s_2
import io.reactivex.Observable
import musicbody.MusicNotesService

object MusicBackend : BelneVexService, MusicNotesService {
    private val gson = Gson()

    /** A note of the store's feed that uses a music, and when it was posted (epoch seconds). */
    class MusicUse(@JvmField val noteId: String, @JvmField val time: Long)

    override fun getBelneVexData(musicId: String): s_2<BelneVex> = s_2.from(Observable.fromCallable {
        // Each caller gets its own copy, as from a server's answer.
        Backend.store.musics[musicId]?.let { gson.fromJson(gson.toJson(it), BelneVex::class.java) } ?: throw NoSuchElementException("no music $musicId")
    })

    /** The notes that use the music: the newest first for "create_time_desc", else the most liked. */
    override fun getMusicNotes(musicId: String, sort: String): Observable<MusicNotesResponse> = Observable.fromCallable {
        val uses = Backend.store.musicNotes[musicId].orEmpty().mapNotNull { use -> Backend.store.note(use.noteId)?.let { it to use.time } }
        val sorted = if (sort == "create_time_desc") uses.sortedByDescending { it.second } else uses.sortedByDescending { it.first.likedCount }
        MusicNotesResponse(sorted.map { (note, _) ->
            NoteItemBean().apply {
                id = note.id
                type = note.type
                title = note.title
                user = BaseUserBean().apply { id = note.user.id; nickname = note.user.nickname; images = note.user.images }
                imagesList = note.imageList.mapTo(ArrayList()) { gson.fromJson(gson.toJson(it), ImageBean::class.java) }
                liked = note.liked
                likedCount = note.likedCount
            }
        })
    }
}
