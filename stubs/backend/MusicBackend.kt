// Stand-in for the music page's calls of the app's backend, over the in-memory store (see Backend).
package backend

import app.music.model.BelneVex
import com.xingin.matrix.music.header.BelneVexService
import gp4.s_2
import io.reactivex.Observable

object MusicBackend : BelneVexService {

    override fun getBelneVexData(musicId: String): s_2<BelneVex> = s_2.from(Observable.fromCallable {
        Backend.store.musics[musicId] ?: throw NoSuchElementException("no music $musicId")
    })
}
