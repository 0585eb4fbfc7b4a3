/*
 * Exercises the image-note item of DetailFeedActivity end to end under Robolectric. It works
 * against the in-memory Backend store and the TrackerUploader event list, both reset before each
 * test, and signs out after each one. Tests launch the activity, optionally with extras for image
 * or compact mode. They then run or advance the paused main looper by a fixed span so that posted
 * work, auto-play and timeouts happen. Finally they check views, backend records, tracker events
 * or started intents. Helpers reach the page's first DetailFeedImagesLinker and drive the share
 * panel's save action.
 */
package detail.feed.images

import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import account.UserInfo
import backend.Backend
import backend.FeedbackBackend
import com.google.gson.Gson
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.RouteHostActivity
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.common.collect.DetailFeedCollectBtnView
import com.xingin.matrix.detail.item.common.follow.DetailFeedFollowBtnView
import com.xingin.matrix.detail.item.common.user.DetailFeedUserInfoView
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.detail.page.DetailFeedComponent
import com.xingin.matrix.v2.notedetail.action.ImageSelectedAction
import com.xingin.notebase.entities.notedetail.DetailFeedItem
import itemevent.ItemEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import page.PageIntent
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ImageNoteItemTest {

    @Before
    fun reset() {
        // The store and the event list live beyond a single test. Clearing them keeps assertions
        // such as exact lists, first() and single-element results about this test alone.
        Backend.reset()
        TrackerUploader.clear()
    }

    @After
    fun signOut() = AccountManager.logout()

    /** Collecting asks for an account first: a user is signed in. */
    private fun signIn() = AccountManager.login(UserInfo().apply { userid = "u9" })

    private fun launch(intent: Intent = Intent()): DetailFeedActivity {
        // setup() runs create, start and resume. The idle that follows runs the work the page
        // posted meanwhile, so the feed's items are bound before any view lookup.
        val activity = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun DetailFeedActivity.collectButton() = findViewById<DetailFeedCollectBtnView>(R.id.collectLayout)

    /**
     * Moves the looper's clock forward by ms and runs everything that comes due. idleFor(0) runs
     * only what is already queued.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps the share button, then "Save image" on its panel; answers what the backend was asked to save. */
    private fun DetailFeedActivity.saveImage(): Any {
        findViewById<View>(R.id.shareButton).performClick()
        // The panel is shown through posted work, so the looper has to advance before the latest
        // dialog is the panel.
        idleFor(300)
        (ShadowDialog.getLatestDialog() as XhsBottomSheetDialog).findViewById<View>(com.xingin.matrix.feedback.R.id.feedbackDownload)!!.performClick()
        // Returns the last recorded feedback, so feedback recorded earlier in the same test does
        // not affect the result.
        return Backend.store.feedbacks.last()
    }

    /**
     * Assumes the page's linker exists. first() throws if no images linker is among its children.
     */
    private fun DetailFeedActivity.item() = linker!!.children.filterIsInstance<DetailFeedImagesLinker>().first()

    @Test
    fun theItemAttachesItsChildrenAndShowsItsCollectButton() {
        val item = launch().item()
        val children = listOf(item.returnBtnController, item.shareBtnController, item.galleryController, item.userInfoController,
            item.followController, item.noteContentController, item.likeController, item.collectController, item.commentController,
            item.commentInputController, item.engageBarController.value)
        // containsAll checks that these controllers are attached; the item may have further
        // children.
        assertTrue(item.children.containsAll(children))
        assertEquals(View.VISIBLE, item.collectController.view.visibility)
    }

    @Test
    fun theShareButtonOpensTheFeedbackPanelOnItsShareTab() {
        val activity = launch()
        activity.findViewById<View>(R.id.shareButton).performClick()
        idleFor(300)
        val panel = ShadowDialog.getLatestDialog() as XhsBottomSheetDialog
        assertTrue(panel.isShowing)
        panel.findViewById<View>(com.xingin.matrix.feedback.R.id.feedbackReport)!!.performClick()
        // Exact list equality means that the report is the only feedback recorded, with the note
        // id and the fixed fields shown.
        assertEquals(listOf(FeedbackBackend.Report("n1", "note_detail_r10", "", "\u5206\u4eab_\u4e0d\u559c\u6b22")), Backend.store.feedbacks)
        // Auto-play moves the gallery to its second image: "Save image" saves that one.
        idleFor(3000)
        // After 3000 ms of auto-play the gallery sits on the second image, so the download asks
        // for "n1-2".
        assertEquals(FeedbackBackend.Download("n1-2", "10001"), activity.saveImage())
    }

    @Test
    fun inImageModeAutoPlayWrapsToTheFirstImageWhichSaveImageSaves() {
        val activity = launch(Intent().putExtra("image_mode", true))
        idleFor(10_000)
        // In image mode, 10 seconds of auto-play run past the last image and back to the first, so
        // the save asks for "n1-1".
        assertEquals(FeedbackBackend.Download("n1-1", "10001"), activity.saveImage())
    }

    @Test
    fun theFollowButtonShowsAndTogglesWhetherTheAuthorIsFollowed() {
        val follow = launch().findViewById<DetailFeedFollowBtnView>(R.id.matrixFollowView)
        // The seed data already has u1 followed, so the button starts as "Following". The first
        // click unfollows and the second follows again.
        assertEquals("Following", follow.followTextView.text.toString())
        follow.performClick()
        idleFor(0)
        assertFalse("u1" in Backend.store.followed)
        assertEquals("Follow", follow.followTextView.text.toString())
        follow.performClick()
        idleFor(0)
        assertTrue("u1" in Backend.store.followed)
    }

    @Test
    fun aFollowChangeShowsOnTheAuthorsOtherNoteWhichCanFollowHerAgain() {
        // A second image note by Mia, after the first.
        val gson = Gson()
        // The Gson round trip builds a new item object. Renaming its note to "n5" therefore leaves
        // the seeded first item untouched. Index 1 places the copy right after the first note.
        Backend.store.feed.add(1, gson.fromJson(gson.toJson(Backend.store.feed[0]), DetailFeedItem::class.java).apply { note!!.id = "n5" })
        val list = launch().findViewById<RecyclerView>(R.id.detailFeedList)
        // Unfollows the author from the first note's own button.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<DetailFeedFollowBtnView>(R.id.matrixFollowView).performClick()
        idleFor(0)
        list.scrollToPosition(1)
        idleFor(200)
        val other = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<DetailFeedFollowBtnView>(R.id.matrixFollowView)
        // The second note by the same author already reads "Follow" after scrolling. The follow
        // state therefore reaches other items by the same author.
        assertEquals("Follow", other.followTextView.text.toString())
        other.performClick()
        idleFor(0)
        assertTrue("u1" in Backend.store.followed)
        // Following again from the other note updates both the backend and that note's button.
        assertEquals("Following", other.followTextView.text.toString())
    }

    @Test
    fun scrollingTheFeedSendsOneImpressionPerNote() {
        val list = launch().findViewById<RecyclerView>(R.id.detailFeedList)
        list.scrollToPosition(1)
        idleFor(200)
        list.scrollToPosition(0)
        idleFor(200)
        // Keeps only note-targeted impression events and maps each to its note id. Scrolling back
        // to position 0 must not add a second "n1", which gives exactly n1 then n2.
        val impressions = TrackerUploader.events.mapNotNull { event ->
            event.part<TrackerModel.Event.Builder>()?.takeIf { it.action == TrackerModel.NormalizedAction.impression && it.targetType == TrackerModel.TargetType.note }
                ?.let { event.part<TrackerModel.NoteTarget.Builder>()!!.noteId }
        }
        assertEquals(listOf("n1", "n2"), impressions)
    }

    @Test
    fun leavingThePagePausesTheGalleryAndComingBackRestartsIt() {
        // Keeps the ActivityController so that pause and resume can be driven directly.
        val page = Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
        idleFor(0)
        val gallery = page.get().item().galleryController.controller
        page.pause()
        // Pausing the page stops the gallery's auto-play, and resuming restarts it.
        assertFalse(gallery.isAutoPlayActive)
        page.resume()
        assertTrue(gallery.isAutoPlayActive)
    }

    @Test
    fun theCompactPageShowsThe3To4GalleryWithoutReturnButtonOrAuthor() {
        val activity = launch(Intent().putExtra("compact_mode", true))
        val gallery = activity.item().galleryController.view.layoutParams as ConstraintLayout.LayoutParams
        assertEquals("3:4", gallery.dimensionRatio)
        // The expected margin is 80 dp converted with the system display metrics and truncated. At
        // density 1.0 that is 80 px; at 2.0 it is 160 px.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, Resources.getSystem().displayMetrics).toInt(), gallery.topMargin)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.backButton).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.userInfoLayout).visibility)
        // Compact mode also leaves the follow button's text empty.
        assertEquals("", activity.findViewById<DetailFeedFollowBtnView>(R.id.matrixFollowView).followTextView.text.toString())
    }

    @Test
    fun theFirstNoteShowsAsAnImageItemWithItsAuthorAndCollectCount() {
        val activity = launch()
        val author = activity.findViewById<DetailFeedUserInfoView>(R.id.userInfoLayout)
        assertEquals("Mia", author.matrixNickNameView.text.toString())
        // The seeded n1 has 40 collects and is not yet collected by this user.
        assertEquals("40", activity.collectButton().collectTextView.text.toString())
        assertFalse(activity.collectButton().collectIV.isSelected)
    }

    @Test
    fun collectingAndUncollectingChangeTheNoteInTheBackendAndOnScreen() {
        // Signs in first, because collecting asks for an account.
        signIn()
        val activity = launch()
        activity.collectButton().performClick()
        idleFor(0)
        assertTrue(Backend.store.note("n1")!!.collected)
        // Collecting changes the backend record from 40 to 41. The label, the selected icon, a fav
        // tracker event and the tip then all have to follow.
        assertEquals(41, Backend.store.note("n1")!!.collectedCount)
        assertEquals("41", activity.collectButton().collectTextView.text.toString())
        assertTrue(activity.collectButton().collectIV.isSelected)
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.action == TrackerModel.NormalizedAction.fav })
        assertEquals("Collected", activity.findViewById<TextView>(R.id.matrixCollectTip).text.toString())

        // The collect tip goes away by itself; the note can then be uncollected.
        idleFor(3000)
        // After 3000 ms the tip view is removed from the hierarchy, so findViewById finds nothing
        // rather than a hidden view.
        assertNull(activity.findViewById<TextView>(R.id.matrixCollectTip))
        activity.collectButton().performClick()
        idleFor(0)
        assertFalse(Backend.store.note("n1")!!.collected)
        // Uncollecting takes the count back from 41 to 40.
        assertEquals(40, Backend.store.note("n1")!!.collectedCount)
        assertEquals("40", activity.collectButton().collectTextView.text.toString())
    }

    @Test
    fun aCollectTheServerRefusesIsUndoneAndShown() {
        signIn()
        val activity = launch()
        // Marks n1 collected in the backend behind the page's back, so the page's collect request
        // is refused.
        Backend.store.note("n1")!!.collected = true
        activity.collectButton().performClick()
        idleFor(0)
        // The refusal undoes the change on screen: the label returns to 40, the icon is
        // unselected, and the server's message appears as a toast.
        assertEquals("40", activity.collectButton().collectTextView.text.toString())
        assertFalse(activity.collectButton().collectIV.isSelected)
        assertEquals("already collected", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingTheAuthorOpensTheAuthorsPage() {
        // Registers the author-page route with a host activity, so the tap starts an intent that
        // shadowOf can capture.
        Routers.register("xhsdiscover://other_user_page", RouteHostActivity::class.java)
        val activity = launch()
        activity.findViewById<View>(R.id.userInfoLayout).performClick()
        // nextStartedActivity takes the queued intent; its extras carry the author and the note
        // the tap came from.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("xhsdiscover://other_user_page", opened.dataString)
        assertEquals("u1", opened.getStringExtra("uid"))
        assertEquals("Mia", opened.getStringExtra("nickname"))
        assertEquals("n1", opened.getStringExtra("previousPageNoteId"))
        // The tap also records a user-targeted tracker event.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.targetType == TrackerModel.TargetType.user })
    }

    @Test
    fun aLiveAuthorShowsTheLiveTagAndATapOpensTheLiveRoom() {
        Routers.register("xhsdiscover://live_room", RouteHostActivity::class.java)
        // With a live link on the author, tapping the author opens that link instead of the author
        // page.
        Backend.store.note("n1")!!.user.live.liveLink = "xhsdiscover://live_room/7"
        val activity = launch()
        val author = activity.findViewById<DetailFeedUserInfoView>(R.id.userInfoLayout)
        // In this avatar view, the child at index 1 is the live tag.
        assertTrue((author.matrixAvatarView.getChildAt(1)).visibility == View.VISIBLE)
        author.performClick()
        assertEquals("xhsdiscover://live_room/7", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theReturnButtonClosesThePage() {
        val activity = launch()
        activity.findViewById<View>(R.id.backButton).performClick()
        // The return button finishes the activity, so isFinishing is true at once.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theNoteThePageOpenedOnReportsItsExposure() {
        launch(Intent().putExtra(PageIntent.NOTE_ID, "n1").putExtra(PageIntent.SOURCE, "explore_feed"))
        // The note the page opened on reports action "1" with the source taken from the intent.
        // first() works because this is the first report made.
        assertEquals(backend.NoteActionReport("n1", "1", "explore_feed"), Backend.store.noteActions.first())
    }

    @Test
    fun aNoteScrolledToReportsItsExposureAndTellsTheTopBarItsImage() {
        val activity = launch()
        val heard = ArrayList<Any>()
        (activity.linker!!.component as DetailFeedComponent).headBarEvents().subscribe { heard.add(it) }
        activity.findViewById<RecyclerView>(R.id.detailFeedList).scrollToPosition(1)
        idleFor(200)
        // The scrolled-to note reports with an empty source. Only the note the page opened on
        // carries the source given in the intent.
        assertTrue(Backend.store.noteActions.contains(backend.NoteActionReport("n2", "1", "")))
        // The top bar is told that n2 shows image 0, wrapped as a Forward event.
        assertTrue(heard.contains(ItemEvent.Forward("n2", ImageSelectedAction(0, 0))))
    }
}
