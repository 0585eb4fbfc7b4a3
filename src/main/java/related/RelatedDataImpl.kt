package related

import com.xingin.entities.notedetail.VideoMarksInfo
import widgets.AsyncWidgetsEntity

/** The widgets loaded for the notes of a page, by note id. */
class RelatedDataImpl {
    private val widgets = HashMap<String, AsyncWidgetsEntity>()

    fun asyncWidgets(noteId: String): AsyncWidgetsEntity? = widgets[noteId]

    fun putAsyncWidgets(noteId: String, entity: AsyncWidgetsEntity) {
        widgets[noteId] = entity
    }

    fun getVideoMarksInfo(noteId: String): VideoMarksInfo? = asyncWidgets(noteId)?.videoMarks
}

typealias RelatedData = RelatedDataImpl
typealias RelatedDataSource = RelatedDataImpl
