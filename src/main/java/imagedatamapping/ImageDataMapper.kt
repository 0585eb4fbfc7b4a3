package imagedatamapping

import androidx.recyclerview.widget.DiffUtil
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.repository.DetailFeedRepository
import io.reactivex.functions.Function
import payloads.ImagePayload
import photonoteitem.BelvaVanItemData

/**
 * A note's gallery pages, one per image, with the changes from the pages the gallery shows
 * ([oldItems]); the feed [repository] gives the note's position. A page is the same image of the
 * same note (by its image id, or its url when it has none); a page whose photo or stickers alone
 * changed is refreshed in part (PHOTO, TAGS).
 */
class ImageDataMapper(
    private val repository: DetailFeedRepository,
    private val oldItems: List<Any>,
    private val tag: Int
) : Function<NoteFeed, Pair<List<Any>, DiffUtil.DiffResult>> {

    override fun apply(note: NoteFeed): Pair<List<Any>, DiffUtil.DiffResult> {
        val notePosition = repository.feedList().indexOf(note)
        val items: List<Any> = note.imageList.map { BelvaVanItemData(it, note.id, notePosition) }
        val old = oldItems.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                val before = old[oldPosition] as? BelvaVanItemData ?: return false
                val after = items[newPosition] as BelvaVanItemData
                return before.noteId == after.noteId && before.imageBean.id.ifEmpty { before.imageBean.url } == after.imageBean.id.ifEmpty { after.imageBean.url }
            }
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == items[newPosition]
            override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
                val before = (old[oldPosition] as BelvaVanItemData).imageBean
                val after = (items[newPosition] as BelvaVanItemData).imageBean
                val photo = before.url != after.url
                val tags = before.floatingSticker != after.floatingSticker
                return if (photo && !tags) ImagePayload.PHOTO else if (tags && !photo) ImagePayload.TAGS else null
            }
        })
        return Pair(items, diff)
    }
}
