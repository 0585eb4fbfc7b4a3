package actions

import app.feedback.injection.PreLoadPresenter
import com.xingin.entities.notedetail.NoteFeed
import io.reactivex.functions.Consumer

/** Keeps each first page the video tab's request brings in the presenter's note repository. */
class PreloadRequestConsumer(private val presenter: PreLoadPresenter, @Suppress("UNUSED_PARAMETER") site: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        presenter.noteRepository.update((result as List<*>).filterIsInstance<NoteFeed>())
    }
}
