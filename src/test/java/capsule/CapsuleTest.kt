/*
 * Drives the real DetailFeedActivity with Robolectric to check the capsule shown above the user
 * row of a video note: its music panel, the subtitle tap that toggles it, the timed switch to a
 * slogan, and capsules of other types swapped in through Backend's store. Backend is reset before
 * each test and the activity is torn down after it. The main looper is advanced by hand through
 * play, so delayed switches and animations run up to a chosen time. Tests that replace the capsule
 * do it before open, so the page is built from the new data.
 */
package capsule

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import capsule.widget.CapsuleInfo
import capsule.widget.MarkViewContainer
import com.google.gson.Gson
import markdialog.MarkDialog
import org.robolectric.shadows.ShadowDialog
import com.xingin.matrix.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.widgets.XYImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import page.PageIntent
import java.time.Duration

/** The capsule on a video note's marks, as the launcher's feed shows it. */
@RunWith(RobolectricTestRunner::class)
class CapsuleTest {
    /**
     * Kept so close can tear down the activity; it stays null until open runs, which makes close
     * do nothing for a test that never opened a page.
     */
    private var page: ActivityController<DetailFeedActivity>? = null

    @Before
    fun clear() = Backend.reset()

    @After
    fun close() {
        page?.pause()?.stop()?.destroy()
    }

    private fun open(noteId: String): MarkViewContainer {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity::class.java).putExtra(PageIntent.NOTE_ID, noteId)
        page = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup()
        // 200 ms of main-looper time lets the feed load and bind its first item before its views
        // are read.
        play(200)
        val item = page!!.get().findViewById<RecyclerView>(R.id.detailFeedList).findViewHolderForAdapterPosition(0)!!.itemView
        // The first feed item's aboveUserLayout must hold exactly one MarkViewContainer; single()
        // fails on none or several.
        return item.findViewById<ViewGroup>(R.id.aboveUserLayout).children.filterIsInstance<MarkViewContainer>().single()
    }

    private fun play(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aTapOnTheMusicSubtitleExpandsItAndASecondCollapsesIt() {
        val capsule = open("n3")
        assertEquals(View.VISIBLE, capsule.visibility)
        assertEquals("Riverside Morning", capsule.text(R.id.title))
        assertEquals("Listen", capsule.text(R.id.subtitle))
        // Each tap is followed by 300 ms of looper time so the toggle settles; the subtitle goes
        // from Listen to Playing and back.
        capsule.findViewById<View>(R.id.subtitle).performClick()
        play(300)
        assertEquals("Playing", capsule.text(R.id.subtitle))
        capsule.findViewById<View>(R.id.subtitle).performClick()
        play(300)
        assertEquals("Listen", capsule.text(R.id.subtitle))
    }

    @Test
    fun afterItsTimeThePanelGivesWayToTheLightSlogan() {
        val capsule = open("n3")
        // 6000 ms runs past the panel's time: the normal layer is gone, the expand layer is shown,
        // and the slogan joins the title and artist with "by".
        play(6000)
        assertEquals(View.GONE, capsule.findViewById<View>(R.id.normalLayer).visibility)
        assertEquals(View.VISIBLE, capsule.findViewById<View>(R.id.expandLayer).visibility)
        assertEquals("Riverside Morning by Ava", capsule.text(R.id.slogan))
    }

    /** Gives n3 the capsule [json] describes, in place of its music capsule. */
    private fun capsule(json: String) {
        // The !! fails the test if n3 has no widget entry in the reset store.
        Backend.store.widgets["n3"]!!.capsule = Gson().fromJson(json, CapsuleInfo::class.java)
    }

    @Test
    fun aTitleCardShowsItsIconAndTitleWithoutSubtitle() {
        // A type 1 capsule with only a title and imageUrl shows its icon and title but hides both
        // the subtitle and the divider.
        capsule("""{"type": 1, "states": [{"state": "Panel"}], "data": {"title": "Weekend run", "imageUrl": "asset:///seed/avatar_u1.png"}}""")
        val capsule = open("n3")
        assertEquals("Weekend run", capsule.text(R.id.title))
        assertEquals("asset:///seed/avatar_u1.png", capsule.findViewById<XYImageView>(R.id.icon).imageUrl)
        assertEquals(View.GONE, capsule.findViewById<View>(R.id.subtitle).visibility)
        assertEquals(View.GONE, capsule.findViewById<View>(R.id.divider).visibility)
    }

    @Test
    fun aProgressSubtitleTapNobodyListensToOpensTheMarks() {
        capsule("""{"type": 2, "states": [{"state": "Panel"}], "data": {"title": "Run club", "subtitleInfo": {"text": "3 of 5"}}}""")
        // Nothing in this capsule handles the subtitle tap itself, so the tap opens the marks
        // dialog, which is checked as the latest dialog shown.
        open("n3").findViewById<View>(R.id.subtitle).performClick()
        play(300)
        assertTrue(ShadowDialog.getLatestDialog() is MarkDialog)
    }

    @Test
    fun aRotatingIconSpinsBesideItsSlogan() {
        // The icon color is an ARGB hex string with alpha first; after 500 ms of looper time the
        // icon's rotation must have moved above zero.
        capsule("""{"type": 6, "states": [{"state": "Dark"}], "data": {"iconKind": "ROTATE_ICON", "slogan": "Trending", "iconColor": "#FF00FF00"}}""")
        val capsule = open("n3")
        assertEquals("Trending", capsule.text(R.id.slogan))
        play(500)
        assertTrue(capsule.findViewById<View>(R.id.icon).rotation > 0f)
    }
}
