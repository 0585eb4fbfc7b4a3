/*
 * Builds a note's gallery pages twice with ImageDataMapper. The first pass, from an empty shown
 * list, yields the pages; the second, given those pages, yields a diff whose dispatched callbacks
 * are recorded as strings. The expected outcome is exactly two change notices carrying payloads,
 * with no inserts, removes or moves.
 */
package imagedatamapping

import androidx.recyclerview.widget.ListUpdateCallback
import com.xingin.entities.ImageBean
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.tags.ImageStickers
import com.xingin.matrix.detail.repository.DetailFeedRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import page.PageIntent
import payloads.ImagePayload

/** The rule the gallery's rebind rests on: a page whose photo or stickers alone changed is refreshed in part. */
@RunWith(RobolectricTestRunner::class)
class ImageDataMapperTest {

    private fun image(id: String, url: String) = ImageBean().apply { this.id = id; this.url = url }

    @Test
    fun aPageWithANewPhotoOrNewStickersIsRefreshedInPart() {
        val note = NoteFeed().apply { id = "n1"; imageList = arrayListOf(image("n1-1", "a.png"), image("n1-2", "b.png"), image("n1-3", "c.png")) }
        // Each pass gets a new mapper over the list currently shown, so the second pass diffs
        // against the first pass's output.
        val mapper = { shown: List<Any> -> ImageDataMapper(DetailFeedRepository(PageIntent(null)), shown, 4) }
        val shown = mapper(emptyList()).apply(note).first

        // Image 0 keeps its id but gets a new url, image 1 keeps its url but gains a floating
        // sticker, and image 2 is untouched.
        note.imageList[0] = image("n1-1", "a2.png")
        note.imageList[1] = image("n1-2", "b.png").apply { floatingSticker = ImageStickers() }
        val changes = mutableListOf<String>()
        mapper(shown).apply(note).second.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { changes.add("inserted $position") }
            override fun onRemoved(position: Int, count: Int) { changes.add("removed $position") }
            override fun onMoved(fromPosition: Int, toPosition: Int) { changes.add("moved $fromPosition") }
            override fun onChanged(position: Int, count: Int, payload: Any?) { changes.add("changed $position $count $payload") }
        })
        assertEquals(setOf("changed 0 1 ${ImagePayload.PHOTO}", "changed 1 1 ${ImagePayload.TAGS}"), changes.toSet())
        // The size check rules out duplicate notices that the set comparison would hide.
        assertEquals(2, changes.size)
    }
}
