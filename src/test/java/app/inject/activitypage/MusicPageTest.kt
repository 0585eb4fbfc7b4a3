/*
 * Robolectric tests of MusicPageActivity reached through its route. open builds a launcher
 * DetailFeedActivity, opens the route from it with the musicId, takes the intent Robolectric
 * recorded as started, and builds the music page from that intent. Each built controller is added
 * to pages so close can destroy them newest first. idle advances the looper 200 ms after each step
 * so loads and click effects land. Results are read from views, Backend.store,
 * MusicPagePlayerImpl.played and the last tracked event for each action.
 */
package app.inject.activitypage

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.appbar.AppBarLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.NoteItemBean
import com.xingin.matrix.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.music.header.MusicPagePlayerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import page.PageIntent
import profile.ProfileActivity
import tracker.TrackerModel
import tracker.TrackerModel.NormalizedAction
import xytrack.TrackerUploader
import java.time.Duration

/** The music page, opened by its route from the launcher: header, play, back, post button, the notes of its music. */
@RunWith(RobolectricTestRunner::class)
class MusicPageTest {
    /**
     * Both the launchers and the music pages go in here, in the order they were built.
     */
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
        // played is static, so without clearing it one test's plays would show up in the next.
        MusicPagePlayerImpl.played.clear()
    }

    @After
    fun close() {
        // Reversing the list closes each music page before the launcher it was opened from.
        pages.reversed().forEach { it.pause().stop().destroy() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun open(musicId: String, notes: Boolean = false): MusicPageActivity {
        // The launcher's note items belong to other parts: its feed keeps the seed's error page,
        // unless the music's notes are wanted.
        if (!notes) Backend.store.feed.retainAll { it.note == null }
        // The launcher exists only so that the route has an activity to start from.
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().also { pages.add(it) }
        idle()
        Routers.build(MusicPageActivity.ROUTE).withString("musicId", musicId).open(launcher.get())
        // This takes the intent the route started. If the route started nothing, building the page
        // below fails.
        val intent = shadowOf(launcher.get()).nextStartedActivity
        val page = Robolectric.buildActivity(MusicPageActivity::class.java, intent).setup().also { pages.add(it) }
        idle()
        return page.get()
    }

    private fun MusicPageActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Each click is followed by idle so that its loads and tracking finish before the next check.
     */
    private fun MusicPageActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * last throws if no event has the given action.
     */
    private fun last(action: NormalizedAction) = TrackerUploader.events.last { it.part<TrackerModel.Event.Builder>()?.action == action }

    /**
     * This checks that the music id appears three times: as the page id, on the music target, and
     * on the music_page instance.
     */
    private fun TrackerModel.Tracker.onMusicPage(musicId: String) {
        assertEquals(TrackerModel.PageInstance.music_page, part<TrackerModel.Page.Builder>()!!.pageInstance)
        assertEquals(musicId, part<TrackerModel.Page.Builder>()!!.pageId)
        assertEquals(musicId, part<TrackerModel.MusicTarget.Builder>()!!.musicId)
    }

    @Test
    fun routeOpensThePageWithTheHeaderOfTheSeedMusicAboveTheBody() {
        val page = open("mu1")
        // The root is taken as the parent of the post button. Its first child must be the header
        // app bar and its second the body.
        val root = page.findViewById<ViewGroup>(R.id.pushNote).parent as ViewGroup
        assertTrue(root.getChildAt(0) is AppBarLayout)
        assertTrue(root.getChildAt(1).findViewById<View>(R.id.musicHotNotes) != null)
        assertEquals("Riverside Morning", page.text(R.id.musicName))
        assertEquals("Ava", page.text(R.id.musicAuthor))
        // The info row, then the header's two children.
        assertEquals(3, page.findViewById<ViewGroup>(R.id.detailContainer).childCount)
        assertFalse(page.isFinishing)
    }

    @Test
    fun playPlaysTheDownloadedTrackAndASecondPressPauses() {
        val page = open("mu1")
        page.click(R.id.musicPlay)
        // The track played is the seed's asset for mu1.
        assertEquals(listOf("asset:///seed/music_mu1.mp3"), MusicPagePlayerImpl.played)
        // While the track plays, the play button is selected.
        assertTrue(page.findViewById<View>(R.id.musicPlay).isSelected)
        last(NormalizedAction.music_play).onMusicPage("mu1")
        // A second page of the music has its own playing state: its first press plays too.
        assertTrue(open("mu1").apply { click(R.id.musicPlay) }.findViewById<View>(R.id.musicPlay).isSelected)

        // Back on the first page, the second press pauses. The other page's press did not change
        // this page's state.
        page.click(R.id.musicPlay)
        assertFalse(page.findViewById<View>(R.id.musicPlay).isSelected)
        last(NormalizedAction.music_pause).onMusicPage("mu1")
    }

    @Test
    fun backIsTrackedAndClosesThePage() {
        val page = open("mu1")
        page.click(R.id.matrixTopicBackButton)
        assertTrue(page.isFinishing)
        assertEquals(TrackerModel.PageInstance.music_page, last(NormalizedAction.back_to_previous).part<TrackerModel.Page.Builder>()!!.pageInstance)
    }

    @Test
    fun postButtonTracksAClickWithThePagesMusic() {
        val page = open("mu1")
        page.click(R.id.pushNote)
        val event = last(NormalizedAction.click)
        event.onMusicPage("mu1")
        assertEquals(1, event.part<TrackerModel.Index.Builder>()!!.position)
    }

    @Test
    fun collapsingTheHeaderTitlesTheToolbarAndHidesThePostButton() {
        val page = open("mu1")
        val appBar = page.findViewById<View>(R.id.collapsingToolBar).parent as AppBarLayout
        // With false for animate, the bar moves to its final offset at once.
        appBar.setExpanded(false, false)
        idle()
        // When collapsed, the toolbar shows the music name and the post button is gone. Expanding
        // clears the title and shows the button again.
        assertEquals("Riverside Morning", page.text(R.id.titleText))
        assertEquals(View.GONE, page.findViewById<View>(R.id.pushNote).visibility)

        appBar.setExpanded(true, false)
        idle()
        assertEquals("", page.text(R.id.titleText))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.pushNote).visibility)
    }

    @Test
    fun withASecondPageOpenAndCollapsedTheHeadersSettleInsteadOfLayingOutOnEveryFrame() {
        // Every offset callback counts here. check throws past 99 calls, which stops a header that
        // lays itself out on every frame.
        var layouts = 0
        fun MusicPageActivity.appBar() = (findViewById<View>(R.id.collapsingToolBar).parent as AppBarLayout).also {
            it.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ -> check(++layouts < 100) { "a header lays itself out on every frame" } })
        }
        val first = open("mu1").also { it.appBar() }
        // The second page is routed from the first music page, not from the launcher.
        Routers.build(MusicPageActivity.ROUTE).withString("musicId", "mu1").open(first)
        val second = Robolectric.buildActivity(MusicPageActivity::class.java, shadowOf(first).nextStartedActivity).setup().also { pages.add(it) }.get()
        second.appBar().setExpanded(false, false)
        idle()
        // After one more idle the count must not change.
        val settled = layouts
        idle()
        assertEquals(settled, layouts)
        assertEquals("Riverside Morning", second.text(R.id.titleText))
    }

    /**
     * This cast throws if a list holds anything other than notes.
     */
    private fun MusicPageActivity.notes(list: Int) = (findViewById<RecyclerView>(list).adapter as MultiTypeAdapter).items.map { (it as NoteItemBean).id }

    private fun MusicPageActivity.card(list: Int, position: Int) = findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun theBodyListsTheNotesOfTheMusicInItsSortTabsAndATapOpensOne() {
        val page = open("mu1", notes = true)
        // The hot tab orders the notes n3, n1, n4, and the new tab orders them n1, n4, n3.
        assertEquals(listOf("n3", "n1", "n4"), page.notes(R.id.musicHotNotes))
        val seen = last(NormalizedAction.impression)
        assertEquals(TrackerModel.PageInstance.music_page to "mu1", seen.part<TrackerModel.Page.Builder>()!!.let { it.pageInstance to it.pageId })
        // The impression carries the hot tab's key, resort_by_ai.
        assertEquals("resort_by_ai", seen.part<TrackerModel.Index.Builder>()!!.resortKey)

        page.click(R.id.musicSortNew)
        assertEquals("resort_by_create_time", last(NormalizedAction.goto_channel_tab).part<TrackerModel.Index.Builder>()!!.channelTabName)
        assertEquals(listOf("n1", "n4", "n3"), page.notes(R.id.musicNewNotes))
        assertEquals("Weekend picnic by the lake", page.card(R.id.musicNewNotes, 0).findViewById<TextView>(R.id.musicNoteTitle).text.toString())
        page.card(R.id.musicNewNotes, 0).performClick()
        idle()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(DetailFeedActivity::class.java.name to "n1", opened.component!!.className to opened.getStringExtra(PageIntent.NOTE_ID))
        val click = last(NormalizedAction.click)
        assertEquals("resort_by_create_time", click.part<TrackerModel.Index.Builder>()!!.resortKey)
        // Card 0 tracks position 1, so positions count from one.
        assertEquals("n1" to 1, click.part<TrackerModel.NoteTarget.Builder>()!!.noteId to click.part<TrackerModel.Index.Builder>()!!.position)
    }

    @Test
    fun aNotesLikeButtonLikesItOnTheServerAndItsAuthorOpensTheirPage() {
        val page = open("mu1", notes = true)
        page.card(R.id.musicHotNotes, 0).findViewById<View>(R.id.musicNoteLike).performClick()
        idle()
        // The like changes the stored count and the card's text to 302.
        assertEquals(302L, Backend.store.note("n3")!!.likedCount)
        assertEquals("302", page.card(R.id.musicHotNotes, 0).findViewById<TextView>(R.id.musicNoteLike).text.toString())
        assertEquals("n3", last(NormalizedAction.like_api).part<TrackerModel.NoteTarget.Builder>()!!.noteId)

        page.card(R.id.musicHotNotes, 0).findViewById<View>(R.id.musicNoteUser).performClick()
        val opened = shadowOf(page).nextStartedActivity
        // The author's page opens with the user id in the "uid" extra.
        assertEquals(ProfileActivity::class.java.name to "u3", opened.component!!.className to opened.getStringExtra("uid"))
    }

    @Test
    fun anUnknownMusicLeavesTheHeaderEmptyAndNothingToPlay() {
        // An id with no seeded music leaves the name blank, and pressing play plays nothing.
        val page = open("nope")
        assertEquals("", page.text(R.id.musicName))
        page.click(R.id.musicPlay)
        assertTrue(MusicPagePlayerImpl.played.isEmpty())
    }

    @Test
    fun noMusicIdClosesThePage() {
        // An empty musicId makes the page finish during setup.
        assertTrue(open("").isFinishing)
    }
}
