/*
 * Holds the BelneVexService obtained from ApiFactory and an assignable list of Music pages, which
 * starts out empty.
 */
package belnevex

import com.xingin.matrix.music.header.BelneVexService
import app.music.model.Music
import network.ApiFactory

class BelneVexRepository {
    private val service: BelneVexService = ApiFactory.getApi(BelneVexService::class.java)
    var pages: MutableList<Music> = mutableListOf()
}
