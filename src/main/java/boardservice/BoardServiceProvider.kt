package boardservice

import eventbus.EventBus

/** The user's collect boards changed because of note (the boards pages reload). */
data class BoardUpdateEvent(val noteId: String)

/** The collect boards' service: tells the boards when a note's collect changed. */
class BoardServiceProvider private constructor() {
    fun boardService(): BoardService = BoardService

    object BoardService {
        fun sendBoardUpdateEvent(noteId: String) = EventBus.post(BoardUpdateEvent(noteId))
    }

    companion object {
        @JvmField
        val instance: BoardServiceProvider? = BoardServiceProvider()
    }
}
