/*
 * Drives the feedback panel through a real DetailFeedActivity under Robolectric. Each test resets
 * the shared Backend store, tracker, share SDK and login, opens the page, and pushes a
 * FeedbackPanelPop through the page's feedback actions. It then reads back the most recently shown
 * dialog. Assertions cover the panel's rows and views, what the Backend store and ShareSdk
 * recorded, and tracker events picked out of TrackerUploader by action. The activity controller
 * kept in page is torn down after each test, and idle advances the main looper so posted work and
 * dialog changes land before the checks.
 */
package feedback

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.UserInfo
import backend.Backend
import backend.FeedbackBackend
import com.xingin.account.AccountManager
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.entities.im.ShareTargetBean
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.feedback.R
import events.ExposureEvent
import feedback.model.PanelSource
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import sharesdk.ShareSdk
import tracker.TrackerModel
import tracker.TrackerModel.NormalizedAction
import xytrack.TrackerUploader
import java.io.File
import java.time.Duration

/** The feedback panel opened on the launcher page as its items open it: a FeedbackPanelPop on the page's subject. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPanelTest {
    /**
     * Set only by open; close uses safe calls because this stays null if a test fails before the
     * page is built.
     */
    private var page: ActivityController<DetailFeedActivity>? = null

    /**
     * The stores are process-wide singletons, so each test starts from the seed data with no
     * uploads, shares, contacts or login left from the test before.
     */
    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
        ShareSdk.shares.clear()
        ShareSdk.recentContacts.clear()
        // The own-note test logs in as u1, the author of n1, and a logged-in author gets no
        // dislike rows, so every test must start logged out.
        AccountManager.logout()
    }

    @After
    fun close() {
        // Steps the activity through pause, stop and destroy in lifecycle order.
        page?.pause()?.stop()?.destroy()
    }

    /**
     * idleFor advances the simulated clock as well as running tasks, so work posted with delays up
     * to 300 ms also runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Starts the page (on the seed's error page: the note items are not on this page yet) and opens the panel on a seed note. */
    private fun open(noteId: String = "n1", trigger: PopTrigger = PopTrigger.LONG_PRESS): XhsBottomSheetDialog {
        // Only items that carry a note are taken out and the rest stay, so the page is set up
        // without any note. The same objects are added back after the page settles and before the
        // panel is asked for its note.
        val notes = Backend.store.feed.filter { it.note != null }
        Backend.store.feed.removeAll(notes)
        page = Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
        idle()
        Backend.store.feed.addAll(notes)
        // Pushes the pop through the page's component as the page's items would; the trigger
        // defaults to LONG_PRESS, and the report test passes MORE.
        page!!.get().linker!!.component.feedbackPanelActions().a(FeedbackPanelPop(trigger, Backend.store.note(noteId)))
        idle()
        // ShadowDialog keeps the last dialog shown, so this cast relies on the panel being the
        // most recent dialog.
        return ShadowDialog.getLatestDialog() as XhsBottomSheetDialog
    }

    /**
     * Only children holding a feedbackTitleTV count as rows, so other children of the layout are
     * skipped; an empty list means no dislike options were offered.
     */
    private fun XhsBottomSheetDialog.rows(): List<View> {
        val list = findViewById<LinearLayout>(R.id.feedbackLinearLayout)!!
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.feedbackTitleTV) != null }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Idles after the click so its posted effects, such as dismissal, are visible to the next
     * assertion.
     */
    private fun XhsBottomSheetDialog.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * Keeps the Event part of each uploaded event whose action matches; mapNotNull drops events
     * with no Event part.
     */
    private fun event(action: NormalizedAction) =
        TrackerUploader.events.mapNotNull { it.part<TrackerModel.Event.Builder>() }.filter { it.action == action }

    @Test
    fun notInterestedInTheAuthorSendsTheFeedbackTracksItAndCloses() {
        val panel = open()
        val rows = panel.rows()
        // Logged out, the viewer is not the author, so both dislike rows show, and the second
        // carries the author's nickname Mia as its subtitle.
        assertEquals(listOf("Not interested", "Not interested in this author"), rows.map { it.text(R.id.feedbackTitleTV) })
        assertEquals("Mia", rows[1].text(R.id.feedbackSubTitleTV))
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.feedbackReport)!!.visibility)

        rows[1].performClick()
        idle()

        // The store must hold exactly one dislike: note n1, type user, the tapped row's title, and
        // t-n1.
        assertEquals(listOf(FeedbackBackend.Dislike("n1", "user", "Not interested in this author", "t-n1")), Backend.store.feedbacks)
        assertFalse(panel.isShowing)
        // Exactly one attempt event is expected, and it carries the dislike point id of the
        // NOTE_DETAIL source.
        assertEquals(PanelSource.NOTE_DETAIL.dislikePointId, event(NormalizedAction.feedback_not_interested_attempt).single().pointId)
        val done = TrackerUploader.events.single { it.part<TrackerModel.Event.Builder>()?.action == NormalizedAction.feedback_not_interested }
        // The completion event records the hide type user, with u1, the note's author, as its
        // target.
        assertEquals("user", done.part<TrackerModel.HideType.Builder>()!!.hideType)
        assertEquals("u1", done.part<TrackerModel.HideType.Builder>()!!.targetId)
    }

    @Test
    fun aShareChannelIsSharedAndTrackedWithItsTarget() {
        // A recent online contact adds a friend cell between WeChat and More, so the share list
        // reads WeChat, u2, More.
        ShareSdk.recentContacts.add(ShareTargetBean("u2", isOnline = true))
        val panel = open()
        val shareList = panel.findViewById<RecyclerView>(R.id.shareRv)!!
        assertEquals(listOf("WeChat", "u2", "More"), (0 until shareList.childCount).map { (shareList.getChildAt(it) as TextView).text.toString() })
        // Exactly one impression with the wechat_friends target type must be uploaded once the
        // list shows.
        assertEquals(1, event(NormalizedAction.impression).count { it.targetType == TrackerModel.TargetType.wechat_friends })

        shareList.getChildAt(1).performClick()
        idle()
        // Tapping the friend cell at index 1 records one share of n1 to u2 over the FRIENDS
        // channel.
        assertEquals(ShareSdk.Share(ShareSdk.FRIENDS, "n1", "u2"), ShareSdk.shares.single())
        val shared = TrackerUploader.events.single { it.part<TrackerModel.Event.Builder>()?.action == NormalizedAction.share_to_im_user }
        assertEquals("u2", shared.part<TrackerModel.UserTarget.Builder>()!!.userId)
        // The label is the string 1, the same value as the tapped cell's index.
        assertEquals("1", shared.part<TrackerModel.Index.Builder>()!!.objectLabel)
        // After a friend share the panel stays open with the share layout still visible.
        assertEquals(View.VISIBLE, panel.findViewById<View>(R.id.shareContentLayout)!!.visibility)
        assertTrue(panel.isShowing)

        shareList.getChildAt(0).performClick()
        idle()
        // The WeChat cell shares with an empty target, and its share is the last one recorded.
        assertEquals(ShareSdk.Share(ShareSdk.WECHAT, "n1", ""), ShareSdk.shares.last())
        assertEquals("n1", TrackerUploader.events.single {
            it.part<TrackerModel.Event.Builder>()?.action == NormalizedAction.share_to_wechat_user_link_mzhan
        }.part<TrackerModel.NoteTarget.Builder>()!!.noteId)
    }

    @Test
    fun weChatWithNoFriendPickedClosesThePanel() {
        // With no friend tapped first, the WeChat cell alone dismisses the panel, unlike the
        // friend share above.
        val panel = open()
        panel.findViewById<RecyclerView>(R.id.shareRv)!!.getChildAt(0).performClick()
        idle()
        assertFalse(panel.isShowing)
    }

    @Test
    fun reportOpensTheReportPageWithTheNoteAndCloses() {
        // The MORE trigger is used here, and the recorded report carries the source
        // note_detail_r10.
        val panel = open(trigger = PopTrigger.MORE)
        panel.click(R.id.feedbackReport)

        // The report holds the note id, the source, an empty field, and the escaped literal
        // exactly as written.
        assertEquals(listOf(FeedbackBackend.Report("n1", "note_detail_r10", "", "\u5206\u4eab_\u4e0d\u559c\u6b22")), Backend.store.feedbacks)
        assertFalse(panel.isShowing)
        // Exactly one click event is uploaded, and it carries the NOTE_DETAIL report point id.
        assertEquals(PanelSource.NOTE_DETAIL.reportPointId, event(NormalizedAction.click).single().pointId)
    }

    @Test
    fun anImageNoteOffersImageSearchAndDownloadAndDownloadSavesTheImageWithTheWatermark() {
        val panel = open()
        // Reads six visibilities at once: an image note shows the functional row, image search,
        // download and the first divider, but hides co-produce and the second divider.
        val visible = listOf(R.id.functionalLinearLayout, R.id.feedbackImageSearch, R.id.feedbackDownload, R.id.feedbackItemDivider,
            R.id.feedbackCoProduce, R.id.feedbackItemDivider2).map { panel.findViewById<View>(it)!!.visibility == View.VISIBLE }
        assertEquals(listOf(true, true, true, true, false, false), visible)

        panel.click(R.id.feedbackDownload)
        // The Download entry names the first image, n1-1.
        assertEquals(listOf(FeedbackBackend.Download("n1-1", "10001")), Backend.store.feedbacks)
        // The file written under filesDir/download/n1-1 must match the seed asset byte for byte.
        assertArrayEquals(page!!.get().assets.open("seed/note_a_1.png").readBytes(), File(page!!.get().filesDir, "download/n1-1").readBytes())
        assertFalse(panel.isShowing)
        // At least one click event with point id 3495 must be among the uploads.
        assertTrue(event(NormalizedAction.click).any { it.pointId == 3495 })
    }

    @Test
    fun imageSearchIsTrackedWithTheImageAndCloses() {
        val panel = open()
        panel.click(R.id.feedbackImageSearch)
        assertFalse(panel.isShowing)
        // Events are matched by the first image's file id n1-1, and one of them must carry point
        // id 10542.
        val search = TrackerUploader.events.filter { it.part<TrackerModel.NoteTarget.Builder>()?.imageFileId == "n1-1" }
        assertTrue(search.any { it.part<TrackerModel.Event.Builder>()!!.pointId == 10542 })
    }

    @Test
    fun aLongPressOnOnesOwnNoteOffersNoDislikeOrReportAndCancelTellsThePageItClosed() {
        // Logged in as u1, the viewer is n1's author, so no dislike rows and no report button
        // appear.
        AccountManager.login(UserInfo().apply { userid = "u1" })
        val panel = open()
        assertTrue(panel.rows().isEmpty())
        assertEquals(View.GONE, panel.findViewById<View>(R.id.feedbackReport)!!.visibility)

        val events = mutableListOf<Any>()
        // The subscription is made before the cancel so the page's single close event is caught,
        // and that event must be an ExposureEvent.
        page!!.get().linker!!.component.feedbackPanelEvents().subscribe { events.add(it) }
        panel.click(R.id.feedbackCancel)
        assertFalse(panel.isShowing)
        assertTrue(events.single() is ExposureEvent)
    }

    @Test
    fun aVideoNoteOffersNeitherImageSearchNorDownload() {
        // For n3, opened here as the video note, the whole functional row is hidden.
        val panel = open("n3")
        assertEquals(View.GONE, panel.findViewById<View>(R.id.functionalLinearLayout)!!.visibility)
    }
}
