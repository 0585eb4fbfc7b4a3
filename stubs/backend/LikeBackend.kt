// Stand-in for the like calls of the app's backend, over the in-memory store (see Backend): a like
// marks the note liked and counts it, an unlike undoes that; each answers the note's like count.
package backend

import io.reactivex.Observable
import notelike.NoteLikeService

object LikeBackend : NoteLikeService {

    override fun like(noteId: String): Observable<Long> = Observable.fromCallable { setLiked(noteId, true) }

    override fun unlike(noteId: String): Observable<Long> = Observable.fromCallable { setLiked(noteId, false) }

    private fun setLiked(noteId: String, liked: Boolean): Long = synchronized(Backend.store) {
        val note = Backend.store.note(noteId) ?: throw IllegalArgumentException("note $noteId not found")
        if (note.liked != liked) {
            note.liked = liked
            note.likedCount += if (liked) 1 else -1
        }
        note.likedCount
    }
}
