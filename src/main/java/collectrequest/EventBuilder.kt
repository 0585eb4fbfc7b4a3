package collectrequest

import collectapi.CollectResponse
import collectmodel.CollectModel
import gp4.s_2

/** Builds the collect request of a note, into boardId (null: the default board), from source. */
class EventBuilder {
    fun create(noteId: String?, boardId: String?, source: String?): s_2<CollectResponse> =
        CollectModel().collect(noteId ?: "", boardId, source ?: "")
}
