package handlers

import app.feedback.injection.PreLoadPresenter
import app.feedback.injection.PreLoadState
import com.xingin.entities.notedetail.NoteFeed
import io.reactivex.functions.Consumer

/**
 * Takes a preload signal paired with the first page it waited for: the first note's cover is
 * rendered ahead, then the whole page is handed on.
 */
class PreloadStateConsumer(private val presenter: PreLoadPresenter, @Suppress("UNUSED_PARAMETER") site: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val notes = ((value as Pair<*, *>).second as List<*>).filterIsInstance<NoteFeed>()
        notes.firstOrNull()?.let { presenter.preLoadEvents.a(PreLoadState.PreRenderCover(it)) }
        presenter.preLoadEvents.a(PreLoadState.PreLoadFinish(notes))
    }
}
