package detailutils

import com.xingin.entities.followfeed.GoodsNoteV2

typealias NoteDetailEvent = detailevents.NoteDetailEvent

/** The goods of a note. */
object GoodsNoteUtils {
    /** The goods card a note's goods section gives (the section itself). */
    @JvmStatic
    fun goodsCard(goods: GoodsNoteV2): Any? = goods
}
