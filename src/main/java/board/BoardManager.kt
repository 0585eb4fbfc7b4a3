package board

import boardservice.BoardServiceProvider

/** The collect boards' entry, under the name the engage bar gives it. */
object BoardManager {
    @JvmField
    val instance: Holder? = Holder()

    class Holder {
        fun getBoardService(): BoardServiceProvider.BoardService? = BoardServiceProvider.instance?.boardService()
    }
}
