/*
 * Opens DetailFeedActivity on a given note and taps the capsule found among the first item's
 * aboveUserLayout children. It then reads the mark dialog's RecyclerView rows by their visible
 * text. Tests check row content, the backend's followed set after follow taps, activities started
 * by routed row clicks, and tracker events. Backend, tracker and login are process-wide, so the
 * store and tracker are reset before each test and the login and page are cleared after it. The
 * h1200dp qualifier gives the list room to lay out every row, so text lookups can find them.
 */
package markdialog

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import account.UserInfo
import backend.Backend
import com.google.gson.Gson
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.Routers
import capsule.widget.MarkViewContainer
import com.xingin.matrix.R
import com.xingin.matrix.detail.item.common.follow.DetailFeedFollowBtnView
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.notebase.entities.notedetail.DetailFeedItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import page.PageIntent
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.time.Duration

/** The mark dialog a tap on a note's capsule opens, over the backend's marks of the note (a tall screen shows every row). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MarkDialogTest {
    /**
     * Set by open; close uses safe calls because a test may fail before the page exists.
     */
    private var page: ActivityController<DetailFeedActivity>? = null

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
    }

    @After
    fun close() {
        // theViewersOwnRowHasNoFollowButton logs in as u1, so logging out here keeps later tests
        // logged out.
        AccountManager.logout()
        page?.pause()?.stop()?.destroy()
    }

    /** Opens the page on [noteId]; answers its capsule. */
    private fun open(noteId: String): View {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity::class.java).putExtra(PageIntent.NOTE_ID, noteId)
        page = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup()
        // 200 ms of simulated time lets the feed load and lay out its first item before its view
        // holder is read.
        play(200)
        val item = page!!.get().findViewById<RecyclerView>(R.id.detailFeedList).findViewHolderForAdapterPosition(0)!!.itemView
        // single fails the test unless exactly one MarkViewContainer sits in that layout.
        return item.findViewById<ViewGroup>(R.id.aboveUserLayout).children.filterIsInstance<MarkViewContainer>().single()
    }

    /** Taps [capsule]; answers the list of the dialog it opens. */
    private fun marks(capsule: View = open("n3")): RecyclerView {
        // With the default argument, one call both opens the page on n3 and taps its capsule.
        capsule.performClick()
        play(100)
        return ShadowDialog.getLatestDialog().findViewById(R.id.markDialogList)
    }

    /**
     * Returns the data URI of the next activity the page started, or null if none; each call
     * consumes that start.
     */
    private fun opened() = shadowOf(page!!.get()).nextStartedActivity?.dataString

    private fun play(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Picks the first child holding a view with this text; first throws when no row matches, so a
     * missing row fails the test.
     */
    private fun RecyclerView.row(text: String): View = children.first { row ->
        ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theDialogListsTheNotesUsersPlacesGoodsAndMovies() {
        val list = marks()
        assertEquals("In this note", (ShadowDialog.getLatestDialog() as Dialog).findViewById<TextView>(R.id.markDialogTitle).text)
        // Logged out, the seed still shows Mia as followed and Leo as not.
        assertEquals("Following", list.row("Mia").text(R.id.follow))
        assertEquals("Follow", list.row("Leo").text(R.id.follow))
        assertEquals("North bank, 5 km loop", list.row("Riverside Park").text(R.id.locationAddress))
        // The sale and original prices read as one string in that view.
        assertEquals("¥499.00¥699", list.row("Trail shoes").text(R.id.salePrice))
        assertEquals("Book, 2009", list.row("Born to Run").text(R.id.subTitleView))
    }

    @Test
    fun followFromAUserRowChangesTheFollowState() {
        val list = marks()
        // Follow taps toggle: Leo's adds u2 to the followed set and shows Following, while Mia's
        // removes u1 and shows Follow.
        list.row("Leo").findViewById<View>(R.id.follow).performClick()
        play(100)
        assertTrue("u2" in Backend.store.followed)
        assertEquals("Following", list.row("Leo").text(R.id.follow))
        list.row("Mia").findViewById<View>(R.id.follow).performClick()
        play(100)
        assertFalse("u1" in Backend.store.followed)
        assertEquals("Follow", list.row("Mia").text(R.id.follow))
    }

    @Test
    fun anUnfollowHereReachesTheAuthorsImageNoteFurtherOnWhichCanFollowHerAgain() {
        // x7, an image note by Mia, after n3.
        val gson = Gson()
        // Round-tripping through Gson gives a copy that shares no objects with feed[0], so
        // renaming its note does not rename the original.
        Backend.store.feed.add(4, gson.fromJson(gson.toJson(Backend.store.feed[0]), DetailFeedItem::class.java).apply { note!!.id = "x7" })
        marks().row("Mia").findViewById<View>(R.id.follow).performClick()
        play(100)
        ShadowDialog.getLatestDialog().dismiss()
        val list = page!!.get().findViewById<RecyclerView>(R.id.detailFeedList)
        // The unfollow made in the dialog must reach the item at position 1, whose button then
        // reads Follow and can follow u1 again.
        list.scrollToPosition(1)
        play(200)
        val follow = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<DetailFeedFollowBtnView>(R.id.matrixFollowView)
        assertEquals("Follow", follow.followTextView.text.toString())
        follow.performClick()
        play(100)
        assertTrue("u1" in Backend.store.followed)
    }

    @Test
    fun aUserRowOpensTheUsersPageAndIsTracked() {
        // Registering the route to DetailFeedActivity gives the router a target, so the started
        // intent can be read back.
        Routers.register("xhsdiscover://other_user_page", DetailFeedActivity::class.java)
        marks().row("Leo").performClick()
        // The user's id travels in the uid extra, and a tracker event must name u2.
        assertEquals("u2", shadowOf(page!!.get()).nextStartedActivity.getStringExtra("uid"))
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.UserTarget.Builder>()?.userId == "u2" })
    }

    @Test
    fun aPlaceRowOpensThePlaceAndTracksTheTagClick() {
        Routers.register("xhsdiscover://poi", DetailFeedActivity::class.java)
        marks().row("Riverside Park").performClick()
        // The place opens at the poi route plus its id p1, and exactly one tag event with that id
        // records it as a POI tag.
        assertEquals("xhsdiscover://poi/p1", opened())
        val tag = TrackerUploader.events.mapNotNull { it.part<TrackerModel.TagTarget.Builder>() }.single { it.tagId == "p1" }
        assertEquals(TrackerModel.TagType.tag_poi, tag.tagType)
    }

    @Test
    fun aGoodsRowShowsItsCouponAndItsCartOpensTheCart() {
        Routers.register("xhsdiscover://cart", DetailFeedActivity::class.java)
        val goods = marks().row("Trail shoes")
        // The coupon shows in the goods row, and the cart button opens the cart route with the
        // goods id g1.
        assertEquals("¥50 off", goods.text(R.id.goodsCoupon))
        goods.findViewById<View>(R.id.shopCar).performClick()
        assertEquals("xhsdiscover://cart/g1", opened())
    }

    @Test
    fun aMovieRowOpensItsPage() {
        Routers.register("xhsdiscover://movie", DetailFeedActivity::class.java)
        marks().row("Born to Run").performClick()
        assertEquals("xhsdiscover://movie/m1", opened())
    }

    @Test
    fun theViewersOwnRowHasNoFollowButton() {
        AccountManager.login(UserInfo().apply { userid = "u1" })
        // The logged-in user's own row keeps the button's space but hides it: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, marks().row("Mia").findViewById<View>(R.id.follow).visibility)
    }

    @Test
    fun aNoteThatMarksNothingShowsTheEmptyRow() {
        // With no marks entry for n3, the list shows the empty-state row.
        Backend.store.marks.remove("n3")
        assertEquals(View.VISIBLE, marks().row("Nothing is marked in this note").visibility)
    }

    @Test
    fun aFailedLoadShowsTheReloadRowWhichLoadsAgain() {
        val capsule = open("n3")
        val note = Backend.store.feed.first { it.note?.id == "n3" }
        // The note leaves the feed only after the page has opened, so the capsule exists but the
        // dialog's load fails. Adding it back before the retry lets the reload succeed and show
        // Leo's row.
        Backend.store.feed.remove(note)
        val list = marks(capsule)
        Backend.store.feed.add(note)
        list.row("Couldn't load. Tap to retry").findViewById<View>(R.id.errorReload).performClick()
        play(100)
        assertEquals("Follow", list.row("Leo").text(R.id.follow))
    }
}
