package notedata

import collectapi.CollectResponse
import collectmodel.CollectModel
import gp4.s_2

/** A note's collect calls, answered on the main thread: collect (into the default board) and its undo, under both names. */
open class NoteCollectInterface {
    private val model = CollectModel()

    fun collectNote(noteId: String?, source: String): s_2<CollectResponse> = model.collect(noteId ?: "", null, source)

    fun uncollectNote(noteId: String): s_2<CollectResponse> = model.cancelCollect(noteId)

    fun cancelCollect(noteId: String): s_2<CollectResponse> = uncollectNote(noteId)
}

typealias TrackHelper = NoteCollectInterface
