package goodscards

/** The goods cards of a note's images. */
object GoodsCards {
    @JvmStatic
    fun first(cards: List<Any>): Any? = cards.firstOrNull()
}
