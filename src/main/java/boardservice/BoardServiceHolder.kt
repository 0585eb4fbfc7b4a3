package boardservice

/** The collect boards' entry, under the name the collect button gives it. */
object BoardServiceHolder {
    @JvmField
    val instance: Holder? = Holder()

    class Holder {
        fun getService(): BoardServiceProvider.BoardService? = BoardServiceProvider.instance?.boardService()
    }
}
