/*
 * Drives the detail feed activity under Robolectric on a 360x640 dp xhdpi screen and checks the
 * image gallery of the seed feed's image notes: pages, the n/m indicator, preloading, auto-play,
 * swipes and their tracking, row reuse, floating stickers, animated images, the live photo
 * player's lifecycle, image load records and tag tracks. Each test starts from reset stores,
 * launches the page with launch(), moves the main looper's clock with idleFor() and reads views,
 * TrackerUploader's events and the caches. The auto-play tests count their seconds in those
 * idleFor() calls.
 */
package app.detail.feedcontrol

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import bitmapcache.BitmapCache
import com.google.gson.Gson
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.tags.FloatingSticker
import com.xingin.entities.tags.ImageStickers
import com.xingin.entities.tags.StickerGroup
import com.xingin.notebase.entities.notedetail.DetailFeedItem
import hashtag.TagEvent
import imagetrack.ImageLoadTracker
import tagevent.TagEventHolder
import trackdata.TrackDataHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.ImageBean
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryView
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.widgets.XYImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payloads.ImagePayload
import photonoteitem.BelvaVanItemData
import preload.PreloadCache
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.time.Duration

/**
 * xhdpi is 2 px per dp, so the screen is 720 x 1280 px; the size and overlap checks below depend
 * on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ImageGalleryTest {

    @Before
    fun reset() {
        // Each test starts with a reset store, no tracked events and no preloaded urls, which the
        // preload test compares as a whole set.
        Backend.reset()
        TrackerUploader.clear()
        PreloadCache.preloadedUrls.clear()
    }

    /** Starts the page and tells its window the app is visible, as a device's window manager does (the host never does), so a traversal shows it. */
    private fun launch(): DetailFeedActivity =
        Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get().also { it.window.decorView.viewRootImpl.dispatchAppVisibility(true); idleFor(0) }

    /**
     * Advances the main looper's clock by ms and runs everything that falls due; idleFor(0) runs
     * only what is due now.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Looks the gallery up by id across the whole activity.
     */
    private fun DetailFeedActivity.gallery() = findViewById<DetailFeedImagesGalleryView>(R.id.imageGallery)

    /**
     * The photo view of the gallery page at position; !! throws when that page has no holder, as
     * when it is not laid out.
     */
    private fun DetailFeedImagesGalleryView.page(position: Int): XYImageView =
        imageListView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(com.xingin.matrix.notedetail.R.id.photoImageView)

    /**
     * The Event parts of the tracked events with the given action, in order.
     */
    private fun slides(action: TrackerModel.NormalizedAction) =
        TrackerUploader.events.mapNotNull { it.part<TrackerModel.Event.Builder>() }.filter { it.action == action }

    /** Drags the list from right to left by most of its width, as a person's swipe. */
    private fun swipeLeft(list: RecyclerView) {
        // Half the list's height, kept for every event of the swipe.
        val y = list.height / 2f
        val start = SystemClock.uptimeMillis()
        // Each event is dispatched to the list, then recycled.
        fun send(action: Int, x: Float, time: Long) {
            MotionEvent.obtain(start, time, action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        }
        send(MotionEvent.ACTION_DOWN, list.width * 0.9f, start)
        // Ten moves 16 ms apart take x from 0.9 to 0.1 of the width: on a 720 px list, from 648 px
        // to 72 px, 576 px in 160 ms.
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, list.width * (0.9f - 0.08f * step), start + step * 16L)
        // The up comes 16 ms after the last move, at the same x.
        send(MotionEvent.ACTION_UP, list.width * 0.1f, start + 176L)
        // A full second lets the list settle on its page before the caller reads it.
        idleFor(1000)
    }

    /**
     * The view's rectangle in screen coordinates, from its location on screen and its size.
     */
    private fun View.onScreen() = IntArray(2).also(::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /**
     * Collects the text of every TextView below this view, depth first; other leaf views add
     * nothing.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun aSwipedItemReusedForAnotherNoteShowsItFromItsFirstImage() {
        // Two more image notes of two images each after the first two notes.
        val gson = Gson()
        // n5 and n6 are deep copies of the second feed item, made by a Gson round trip, with new
        // ids; they go in at index 2, right after it.
        val copies = (5..6).map { n -> gson.fromJson(gson.toJson(Backend.store.feed[1]), DetailFeedItem::class.java).apply { note!!.id = "n$n" } }
        Backend.store.feed.addAll(2, copies)
        val activity = launch()
        val first = activity.gallery()
        // Two swipes take the first gallery to its last page, 3/3.
        swipeLeft(first.imageListView)
        swipeLeft(first.imageListView)
        assertEquals("3/3", first.indicatorView.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.detailFeedList)
        // Scrolls one row at a time to position 3, giving each 200 ms.
        for (position in 1..3) {
            list.scrollToPosition(position)
            idleFor(200)
        }
        // The fourth note's item is the first note's, reused.
        val gallery = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<DetailFeedImagesGalleryView>(R.id.imageGallery)
        // The very same gallery object, now bound to n6.
        assertTrue(gallery === first)
        // Bound to n6 it starts again from its first image and counts two pages, not the third
        // page the first note was left on.
        assertEquals("asset:///seed/note_b_1.png", gallery.page(0).imageUrl)
        assertEquals("1/2", gallery.indicatorView.text.toString())
        // The last image impression tracked for n6 has index 0.
        val impression = TrackerUploader.events.last { it.part<TrackerModel.NoteTarget.Builder>()?.noteId == "n6" && it.part<TrackerModel.Event.Builder>()?.targetType == TrackerModel.TargetType.note_image }
        assertEquals(0, impression.part<TrackerModel.Index.Builder>()!!.index)
    }

    @Test
    fun aPhotoShowsItsFloatingStickers() {
        // Puts one floating sticker with uiType Lakeside on n1's first image before the page
        // loads.
        Backend.store.note("n1")!!.imageList[0].floatingSticker = ImageStickers().apply {
            stickers = StickerGroup().apply { floating = listOf(FloatingSticker().apply { uiType = "Lakeside" }) }
        }
        val activity = launch()
        val gallery = activity.gallery()
        idleFor(0)
        // The sticker's text is among the texts of the first page.
        assertTrue("Lakeside" in gallery.imageListView.findViewHolderForAdapterPosition(0)!!.itemView.texts())
        // The sticker takes its own size, so the photo under it still takes taps and long presses.
        val sticker = ArrayList<View>().also { gallery.imageListView.findViewHolderForAdapterPosition(0)!!.itemView.findViewsWithText(it, "Lakeside", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue(sticker.width < gallery.width / 2 && sticker.height < gallery.height / 2)
        // The item's return button does not cover it.
        assertFalse(Rect.intersects(sticker.onScreen(), activity.findViewById<View>(R.id.backButton).onScreen()))
    }

    @Test
    fun anAnimatedImageRunsWhileItsPageShowsAndStopsWhenTheGalleryMovesOn() {
        // Gives n1's first image a gif url, so its page shows an animated image.
        Backend.store.note("n1")!!.imageList[0].url = "asset:///seed/note_gif_1.gif"
        val activity = launch()
        val gallery = activity.gallery()
        // The page's enter animation ends.
        idleFor(500)
        // The first page's animatable is running once the enter animation is over.
        assertTrue(gallery.page(0).controller!!.animatable!!.isRunning)
        // The note comes back after the feed moved on: its page's new animation runs.
        val list = activity.findViewById<RecyclerView>(R.id.detailFeedList)
        // Leaves the note for 200 ms and comes back for 200 ms, then reads the animatable the page
        // has now.
        list.scrollToPosition(1)
        idleFor(200)
        list.scrollToPosition(0)
        idleFor(200)
        val animation = gallery.page(0).controller!!.animatable!!
        assertTrue(animation.isRunning)
        // Three more seconds let auto-play move to the second page, and the animation held from
        // the first page has stopped.
        idleFor(3000)
        assertEquals("2/3", gallery.indicatorView.text.toString())
        assertFalse(animation.isRunning)
    }

    @Test
    fun anImageNoteShowsItsImagesAsPagesOfItsGallery() {
        val gallery = launch().gallery()
        // One gallery page for each of n1's three images.
        assertEquals(3, gallery.imageListView.adapter!!.itemCount)
        assertEquals("asset:///seed/note_a_1.png", gallery.page(0).imageUrl)
        assertEquals("1/3", gallery.indicatorView.text.toString())
        // All three image urls are preloaded when the page opens, not only the one on screen.
        assertEquals(setOf("asset:///seed/note_a_1.png", "asset:///seed/note_a_2.png", "asset:///seed/note_a_3.png"), PreloadCache.preloadedUrls)
        // The first image is 90x120, so the gallery is a 3:4 box across the screen.
        assertEquals(gallery.width * 4 / 3, gallery.height)
    }

    @Test
    fun aSwipeMovesToTheNextImageAndIsTracked() {
        val gallery = launch().gallery()
        // One swipe moves to the second page.
        swipeLeft(gallery.imageListView)
        assertEquals("2/3", gallery.indicatorView.text.toString())
        assertEquals("asset:///seed/note_a_2.png", gallery.page(1).imageUrl)
        // Exactly one slide_to_next event is tracked, with index 1 for the page reached and note
        // n1.
        val slide = TrackerUploader.events.single { it.part<TrackerModel.Event.Builder>()?.action == TrackerModel.NormalizedAction.slide_to_next }
        assertEquals(1, slide.part<TrackerModel.Index.Builder>()!!.index)
        assertEquals("n1", slide.part<TrackerModel.NoteTarget.Builder>()!!.noteId)

        // The person took the gallery over: its auto-play stays paused.
        idleFor(4000)
        assertEquals("2/3", gallery.indicatorView.text.toString())
    }

    @Test
    fun autoPlayMovesToTheNextImageEveryThreeSecondsUntracked() {
        val gallery = launch().gallery()
        // At 2.5 s the first image still shows.
        idleFor(2500)
        assertEquals("1/3", gallery.indicatorView.text.toString())
        // By 3.5 s auto-play has moved once.
        idleFor(1000)
        assertEquals("2/3", gallery.indicatorView.text.toString())
        // Auto-play's move sends no slide_to_next event, unlike a swipe.
        assertTrue(slides(TrackerModel.NormalizedAction.slide_to_next).isEmpty())
        // It is tracked as an impression instead: the last note_image event has index 1 and an
        // image count of 3.
        val impression = TrackerUploader.events.last { it.part<TrackerModel.Event.Builder>()?.targetType == TrackerModel.TargetType.note_image }
        assertEquals(1, impression.part<TrackerModel.Index.Builder>()!!.index)
        assertEquals(3, impression.part<TrackerModel.NoteTarget.Builder>()!!.imageCount)
    }

    @Test
    fun autoPlayDoesNotRunPastTheLastImageOutsideImageMode() {
        val gallery = launch().gallery()
        // Twelve seconds would be four steps of three seconds; with three images the gallery stays
        // on the last one, at position 2.
        idleFor(12_000)
        assertEquals("3/3", gallery.indicatorView.text.toString())
        assertEquals(2, (gallery.imageListView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun tappingAPhotoHidesTheNotesOverlaysAndTappingAgainShowsThem() {
        val activity = launch()
        val author = activity.findViewById<View>(R.id.userInfoLayout)
        // A tap on the first photo hides the author area; the check only rules out VISIBLE, so
        // GONE and INVISIBLE both pass.
        activity.gallery().page(0).performClick()
        idleFor(1000)
        assertTrue(author.visibility != View.VISIBLE)
        // A second tap brings it back.
        activity.gallery().page(0).performClick()
        idleFor(1000)
        assertEquals(View.VISIBLE, author.visibility)
    }

    @Test
    fun aPhotoRefreshShowsThePagesNewImage() {
        val gallery = launch().gallery()
        val adapter = gallery.imageListView.adapter as MultiTypeAdapter
        // Copies the first item with a new ImageBean and keeps the other items as they are.
        val first = adapter.items[0] as BelvaVanItemData
        val image = ImageBean().apply { id = "n1-1"; url = "asset:///seed/note_b_1.png"; width = 90; height = 120 }
        adapter.items = listOf(first.copy(imageBean = image)) + adapter.items.drop(1)
        // Notifies item 0 with the PHOTO payload; the idle that follows lets the page rebind.
        adapter.notifyItemChanged(0, ImagePayload.PHOTO)
        idleFor(0)
        assertEquals("asset:///seed/note_b_1.png", gallery.page(0).imageUrl)
    }

    @Test
    fun theLivePhotoPlayerFollowsThePageAndLeavingItFreesTheFetchedImages() {
        // reset() does not clear BitmapCache.evicted, so it is cleared here before the page opens.
        BitmapCache.evicted.clear()
        val page = Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
        idleFor(0)
        val player = page.get().gallery().animPlayerView
        // After a pause and resume the live photo player plays; the next pause stops it.
        page.pause().resume()
        assertTrue(player.isPlaying)
        page.pause()
        assertFalse(player.isPlaying)
        // Stopping and destroying the page releases the player and evicts n1's three images from
        // the bitmap cache in page order.
        page.stop().destroy()
        assertTrue(player.isReleased)
        assertEquals(listOf("asset:///seed/note_a_1.png", "asset:///seed/note_a_2.png", "asset:///seed/note_a_3.png"), BitmapCache.evicted)
    }

    @Test
    fun pausingThePageReportsThePhotosImageLoadRecord() {
        // No image load record exists while the page runs; pausing sends one.
        val page = Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
        idleFor(0)
        assertTrue(TrackerUploader.apmEvents.none { it is ImageLoadTracker.Record })
        page.pause()
        assertTrue(TrackerUploader.apmEvents.any { it is ImageLoadTracker.Record })
    }

    @Test
    fun tagTracksFallBackToAnEmptyTagAndOnlyLivePhotosCount() {
        val note = NoteFeed().apply { id = "n9" }
        // A bare ImageGalleryController with only a TrackDataHelper built from explore_feed and
        // n9.
        val controller = ImageGalleryController().apply { dataHelper = TrackDataHelper("explore_feed", "n9") }
        // An input that is not a tag is tracked with an empty tagId.
        FeedTrackAction(note, controller)("not a tag").track()
        assertEquals("", TrackerUploader.events.last().part<TrackerModel.TagTarget.Builder>()!!.tagId)
        // A tag event for t1 is tracked with tagId t1.
        TagEventTracker(note, controller)(TagEventHolder(TagEvent("t1", "topic", "Picnic", "", ""), 0L, 0)).track()
        assertEquals("t1", TrackerUploader.events.last().part<TrackerModel.TagTarget.Builder>()!!.tagId)

        val live = ImageBean().apply { livePhoto = "asset:///seed/live.mp4" }
        // The two beans with livePhoto set and the one without sum to 2.
        assertEquals(2, listOf(live, ImageBean(), live).sumOf { LivePhotoCounter.instance(0, BelvaVanItemData(it, "n9", 0)) })
    }
}
