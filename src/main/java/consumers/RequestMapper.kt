package consumers

import app.music.model.BelneVex
import belnevex.BelneVexRepository
import io.reactivex.functions.Consumer

/** Keeps the recommended musics of each header response in the header's repository ([tag] names the caller). */
class RequestMapper(private val repository: BelneVexRepository, tag: Int) : Consumer<BelneVex> {
    override fun accept(data: BelneVex) {
        repository.pages = data.recommendMusics.orEmpty().toMutableList()
    }
}
