package app.inject.activitypage

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import backend.Backend
import com.google.android.material.appbar.AppBarLayout
import com.xingin.android.xhscomm.router.Routers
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
import tracker.TrackerModel
import tracker.TrackerModel.NormalizedAction
import xytrack.TrackerUploader
import java.time.Duration

/** The music page, opened by its route from the launcher: header, play, back, post button. */
@RunWith(RobolectricTestRunner::class)
class MusicPageTest {
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
        MusicPagePlayerImpl.played.clear()
    }

    @After
    fun close() {
        pages.reversed().forEach { it.pause().stop().destroy() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun open(musicId: String): MusicPageActivity {
        // The launcher's note items belong to other parts: its feed keeps the seed's error page.
        Backend.store.feed.retainAll { it.note == null }
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().also { pages.add(it) }
        idle()
        Routers.build(MusicPageActivity.ROUTE).withString("musicId", musicId).open(launcher.get())
        val intent = shadowOf(launcher.get()).nextStartedActivity
        val page = Robolectric.buildActivity(MusicPageActivity::class.java, intent).setup().also { pages.add(it) }
        idle()
        return page.get()
    }

    private fun MusicPageActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MusicPageActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun last(action: NormalizedAction) = TrackerUploader.events.last { it.part<TrackerModel.Event.Builder>()?.action == action }

    private fun TrackerModel.Tracker.onMusicPage(musicId: String) {
        assertEquals(TrackerModel.PageInstance.music_page, part<TrackerModel.Page.Builder>()!!.pageInstance)
        assertEquals(musicId, part<TrackerModel.Page.Builder>()!!.pageId)
        assertEquals(musicId, part<TrackerModel.MusicTarget.Builder>()!!.musicId)
    }

    @Test
    fun routeOpensThePageWithTheHeaderOfTheSeedMusicAboveTheBody() {
        val page = open("mu1")
        val root = page.findViewById<ViewGroup>(R.id.pushNote).parent as ViewGroup
        assertTrue(root.getChildAt(0) is AppBarLayout)
        assertTrue(root.getChildAt(1) is NestedScrollView)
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
        assertEquals(listOf("asset:///seed/music_mu1.mp3"), MusicPagePlayerImpl.played)
        assertTrue(page.findViewById<View>(R.id.musicPlay).isSelected)
        last(NormalizedAction.music_play).onMusicPage("mu1")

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
        appBar.setExpanded(false, false)
        idle()
        assertEquals("Riverside Morning", page.text(R.id.titleText))
        assertEquals(View.GONE, page.findViewById<View>(R.id.pushNote).visibility)

        appBar.setExpanded(true, false)
        idle()
        assertEquals("", page.text(R.id.titleText))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.pushNote).visibility)
    }

    @Test
    fun withASecondPageOpenAndCollapsedTheHeadersSettleInsteadOfLayingOutOnEveryFrame() {
        var layouts = 0
        fun MusicPageActivity.appBar() = (findViewById<View>(R.id.collapsingToolBar).parent as AppBarLayout).also {
            it.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ -> check(++layouts < 100) { "a header lays itself out on every frame" } })
        }
        val first = open("mu1").also { it.appBar() }
        Routers.build(MusicPageActivity.ROUTE).withString("musicId", "mu1").open(first)
        val second = Robolectric.buildActivity(MusicPageActivity::class.java, shadowOf(first).nextStartedActivity).setup().also { pages.add(it) }.get()
        second.appBar().setExpanded(false, false)
        idle()
        val settled = layouts
        idle()
        assertEquals(settled, layouts)
        assertEquals("Riverside Morning", second.text(R.id.titleText))
    }

    @Test
    fun anUnknownMusicLeavesTheHeaderEmptyAndNothingToPlay() {
        val page = open("nope")
        assertEquals("", page.text(R.id.musicName))
        page.click(R.id.musicPlay)
        assertTrue(MusicPagePlayerImpl.played.isEmpty())
    }

    @Test
    fun noMusicIdClosesThePage() {
        assertTrue(open("").isFinishing)
    }
}
