/*
 * Robolectric tests of NoteDetailActivity, opened by its route from a DetailFeedActivity launcher.
 * They check the body's text and section order, collect and uncollect, the comment button,
 * tracking, sections from Backend.store.widgets, share rows and chat jumps, touch events, and the
 * tab on the viewer's own note. shared() stores widgets for n1 before open() so that the page
 * loads them. close() dismisses any dialog, logs out and clears the remote.settings property, so
 * that no test's state reaches the next.
 */
package com.xingin.matrix.notedetail.page

import account.UserInfo
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import backend.Backend
import backend.NoteActionReport
import com.xingin.entities.notedetail.BulletCommentLead
import commentevent.ShowCommentListEvent
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.RouteHostActivity
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.followfeed.GenericInfo
import com.xingin.entities.followfeed.ShareJump
import com.xingin.entities.followfeed.ShareUserInfo
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.notedetail.R
import com.xingin.matrix.notedetail.imagecontent.imageinfo.AsyncImageInfoView
import com.xingin.matrix.notedetail.imagecontent.report.NoteReportView
import com.xingin.matrix.notedetail.notewithcomment.commentcontainer.NoteDetailCommentContainerView
import com.xingin.matrix.notedetail.notewithcomment.notedetailtab.NoteDetailTabView
import com.xingin.matrix.shareguide.panel.ShareViewListDialog
import com.xingin.matrix.widgets.NewTabLayout
import detailevents.NoteDetailEvent
import linkerchain.ImageLeadInfoModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration
import page.PageIntent
import shareview.ShareUserView
import tracker.TrackerModel
import widgets.AsyncWidgetsEntity
import xytrack.TrackerUploader

/** The single image note's page, opened by its route from the launcher. */
@RunWith(RobolectricTestRunner::class)
class NoteDetailPageTest {
    @Before
    fun reset() {
        Backend.reset()
        TrackerUploader.clear()
    }

    @After
    fun close() {
        // Dismisses the last dialog and idles, so the dismissal runs before the next test.
        ShadowDialog.getLatestDialog()?.dismiss()
        idle()
        AccountManager.logout()
        // Removes the settings path that the tab test sets, so later tests use the default
        // settings.
        System.clearProperty("remote.settings")
    }

    /**
     * Unlike idleFor, idle() runs only the tasks already due and does not move the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(noteId: String = "n1"): NoteDetailActivity {
        // The launcher is built only to start the route from. Its next started intent builds the
        // note page.
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        Routers.build(NoteDetailActivity.ROUTE).withString(PageIntent.NOTE_ID, noteId).open(launcher)
        return Robolectric.buildActivity(NoteDetailActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            .also { idle() }
    }

    /**
     * The direct children of imageInfoLayout, in layout order.
     */
    private fun NoteDetailActivity.sections(): List<View> = findViewById<LinearLayout>(R.id.imageInfoLayout).let { l -> (0 until l.childCount).map(l::getChildAt) }

    private fun shared(by: ShareUserInfo? = null, jump: ShareJump? = null) {
        // Replaces the note's widgets. A null sharer or jump leaves that part unset.
        Backend.store.widgets["n1"] = AsyncWidgetsEntity().apply {
            shareUserInfo = by
            genericInfo = GenericInfo().apply { shareJump = jump; coProduce = com.xingin.entities.followfeed.CoProduceInMainState() }
        }
    }

    @Test
    fun theRouteOpensTheNotesBodyWithItsTextOverItsReport() {
        val page = open()
        assertEquals("Weekend picnic by the lake", page.findViewById<TextView>(R.id.noteDetailTitle).text.toString())
        assertEquals("Sandwiches, lemonade and a quiet spot under the willows.", page.findViewById<TextView>(R.id.noteDetailDesc).text.toString())
        // The second section is the report view.
        assertTrue(page.sections()[1] is NoteReportView)
        // The body's presenter says it loaded in the app's matrix log.
        assertTrue(ShadowLog.getLogsForTag("MATRIX_LOG/NoteDetailImageInfo").any { it.msg == "presenter didLoad" })
        // The shown note lets the body's deferred setup (nd_feature_flags bit 8) go on.
        assertEquals(ImageLeadInfoModel(0), page.page.getLeadStream().value)
    }

    /**
     * The label's parent is the clickable button.
     */
    private fun NoteDetailActivity.button(label: Int): View = findViewById<TextView>(label).parent as View

    @Test
    fun theCollectButtonCollectsTheNoteWithItsTipAndUncollectsIt() {
        AccountManager.login(UserInfo().apply { userid = "u9" })
        val page = open()
        val note = Backend.store.note("n1")!!
        // Collecting takes the count from 40 to 41, on screen and in the store, and records a
        // COLLECT action.
        assertEquals("40", page.findViewById<TextView>(R.id.noteCollectTV).text.toString())
        page.button(R.id.noteCollectTV).performClick()
        idle()
        assertEquals("41", page.findViewById<TextView>(R.id.noteCollectTV).text.toString())
        assertTrue(note.collected && note.collectedCount == 41L)
        assertTrue(Backend.store.noteActions.contains(NoteActionReport("n1", "COLLECT", "")))
        assertEquals("Collected", page.findViewById<TextView>(com.xingin.matrix.detail.feed.R.id.matrixCollectTip).text.toString())
        // The tip goes away by itself; the note can then be uncollected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertNull(page.findViewById<TextView>(com.xingin.matrix.detail.feed.R.id.matrixCollectTip))
        page.button(R.id.noteCollectTV).performClick()
        idle()
        assertEquals("40", page.findViewById<TextView>(R.id.noteCollectTV).text.toString())
        assertFalse(note.collected)
        assertEquals(40L, note.collectedCount)
    }

    @Test
    fun theCommentButtonAsksForTheListOrWithoutCommentsOpensTheInputWithTheLead() {
        AccountManager.login(UserInfo().apply { userid = "u9" })
        Backend.store.widgets["n1"] = AsyncWidgetsEntity().apply { bulletCommentLead = BulletCommentLead().apply { commentLeadLong = "Say hi" } }
        var page = open()
        assertEquals("9", page.findViewById<TextView>(R.id.noteCommentTV).text.toString())
        // The test subscriber must see exactly one ShowCommentListEvent from the click.
        val asked = page.page.actions.ofType(ShowCommentListEvent::class.java).test()
        page.button(R.id.noteCommentTV).performClick()
        asked.assertValueCount(1)
        assertTrue(ShadowDialog.getLatestDialog() is app.notedetail.NoteDetailCommentListDialog)
        assertTrue(Backend.store.noteActions.contains(NoteActionReport("n1", "LOOK_COMMENT", "")))

        // With zero comments, a second page starts the add_comment route and passes the lead text
        // as an extra.
        Backend.store.note("n1")!!.commentsCount = 0
        Routers.register("xhsdiscover://add_comment", RouteHostActivity::class.java)
        page = open()
        page.button(R.id.noteCommentTV).performClick()
        val input = shadowOf(page).nextStartedActivity
        assertEquals("xhsdiscover://add_comment", input.dataString)
        assertEquals("Say hi", input.getStringExtra("comment_lead_long_info"))
    }

    @Test
    fun theShownNoteIsTracked() {
        open()
        // Among impression events, one must target note n1.
        val shown = TrackerUploader.events.filter { it.part<TrackerModel.Event.Builder>()?.action == TrackerModel.NormalizedAction.impression }
        assertTrue(shown.any { it.part<TrackerModel.NoteTarget.Builder>()?.noteId == "n1" })
    }

    @Test
    fun theWidgetsSectionsGoAfterTheReportAndWhoSharedItShows() {
        shared(by = ShareUserInfo().apply { userId = "u2"; nickname = "Leo" })
        val sections = open().sections()
        assertTrue(sections[1] is NoteReportView)
        assertEquals("Shared by Leo", (sections.single { it is ShareUserView } as TextView).text.toString())
        // The text, the report, then the co-production entry and the share row, and the own-note tab.
        assertEquals(5, sections.size)
        // An index event with channel type "open_list" must be sent.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Index.Builder>()?.channelType == "open_list" })
    }

    @Test
    fun aTapOnWhoSharedItOpensTheNotesShares() {
        shared(by = ShareUserInfo().apply { userId = "u2"; nickname = "Leo" })
        open().findViewById<View>(R.id.matrixShareUserRow).performClick()
        idle()
        assertEquals("n1", (ShadowDialog.getLatestDialog() as ShareViewListDialog).noteId)
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.targetType == TrackerModel.TargetType.share_user })
        // Exactly one click event on the share_user target.
        assertEquals(1, TrackerUploader.events.count { e -> e.part<TrackerModel.Event.Builder>()?.let { it.targetType == TrackerModel.TargetType.share_user && it.action == TrackerModel.NormalizedAction.click } == true })
    }

    @Test
    fun aChatJumpAttachesTheNoteToTheFirstChatOnly() {
        Routers.register("pm/chat", RouteHostActivity::class.java)
        shared(jump = ShareJump().apply { type = "chat"; userId = "u2"; name = "Leo" })
        val page = open()
        val row = page.findViewById<TextView>(R.id.matrixShareUserRow)
        assertEquals("Shared by Leo", row.text.toString())
        row.performClick()
        idle()
        val first = shadowOf(page).nextStartedActivity
        // The first chat intent carries the note as an attachment and chat type 1. The second,
        // after the throttle, has only the nickname.
        assertTrue(first.dataString!!.startsWith("pm/chat/u2?nickname=Leo&attachment="))
        assertEquals(1, first.getIntExtra("chat_type", 0))
        Thread.sleep(600) // past the row's click throttle
        row.performClick()
        idle()
        assertEquals("pm/chat/u2?nickname=Leo", shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    fun aChatJumpCarriesANicknameWithReservedCharactersWhole() {
        Routers.register("pm/chat", RouteHostActivity::class.java)
        shared(jump = ShareJump().apply { type = "chat"; userId = "u2"; name = "Leo & Ava" })
        val page = open()
        for (row in listOf(R.id.matrixShareUserRow, R.id.matrixShareFeedRow)) {
            page.findViewById<View>(row).performClick()
            idle()
            // getQueryParameter decodes the value. An unencoded "&" in the nickname would split
            // the query and cut the name.
            val chat = Uri.parse(shadowOf(page).nextStartedActivity.dataString)
            assertEquals("Leo & Ava", chat.getQueryParameter("nickname"))
            assertEquals("n1", JSONObject(chat.getQueryParameter("attachment")!!).getString("id"))
        }
    }

    @Test
    fun theShareEntryOpensTheSharesOrTheSharersProfile() {
        shared(by = ShareUserInfo().apply { userId = "u2"; nickname = "Leo" })
        open().findViewById<View>(R.id.matrixShareFeedRow).performClick()
        idle()
        assertEquals("n1", (ShadowDialog.getLatestDialog() as ShareViewListDialog).noteId)
        // The click sends an event with point id 27136.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.pointId == 27136 })
        ShadowDialog.getLatestDialog().dismiss()
        Routers.register("xhsdiscover://other_user_page", RouteHostActivity::class.java)
        // Replacing the widgets with a profile jump makes the same row open other_user_page with
        // uid u2.
        shared(jump = ShareJump().apply { type = "profile"; userId = "u2"; name = "Leo" })
        val page = open()
        page.findViewById<View>(R.id.matrixShareFeedRow).performClick()
        idle()
        assertEquals("u2", shadowOf(page).nextStartedActivity.getStringExtra("uid"))
    }

    @Test
    fun aTouchOnTheBodyGoesUpAsAMultiClick() {
        val page = open()
        val clicks = page.page.clicks.test()
        (page.findViewById<View>(R.id.imageInfoLayout).parent as AsyncImageInfoView)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(NoteDetailEvent.MULTI_CLICK, clicks.values().single())
        // The emitted event's position is "normal".
        assertEquals("normal", clicks.values().single().position)
    }

    @Test
    fun onTheViewersOwnNoteTheTabCountsItsCommentsAndLikesAndMovesThePager() {
        AccountManager.login(UserInfo().apply { userid = "u1"; nickname = "Mia" })
        // Also with nd_feature_flags bit 8 added to the settings, whose body attaches its sections once the note shows.
        val settingsWithBit8 = javaClass.getResource("/remote_settings.json")!!.readText().replaceFirst("{", """{"nd_feature_flags": 8, """)
        // A temporary file that is deleted on exit holds the changed settings.
        val bit8 = File.createTempFile("remote", ".json").apply { deleteOnExit(); writeText(settingsWithBit8) }
        for (settings in listOf(null, bit8)) {
            // The first pass has null and keeps the default settings; the second points
            // remote.settings at the file.
            settings?.let { System.setProperty("remote.settings", it.path) }
            val page = open()
            val tabs = page.findViewById<NewTabLayout>(com.xingin.matrix.comment.R.id.matrix_note_detail_tab_layout)
            assertEquals(View.VISIBLE, (tabs.parent as View).visibility)
            // The tabs show 9 comments and 168 likes and collects.
            assertEquals("Comments 9", (tabs.getChildAt(0) as TextView).text.toString())
            assertEquals("Likes and collects 168", (tabs.getChildAt(1) as TextView).text.toString())
            tabs.getChildAt(1).performClick()
            idle()
            // Clicking the second tab moves the pager to item 1.
            assertEquals(1, page.findViewById<NoteDetailCommentContainerView>(com.xingin.matrix.R.id.matrix_comment_and_agree_viewpager).getRealViewPager2().currentItem)
        }
    }

    @Test
    fun onAnotherUsersNoteTheTabIsHidden() {
        AccountManager.login(UserInfo().apply { userid = "u9"; nickname = "Kim" })
        // u9 does not own the note, so the single tab section is GONE.
        val tab = open().sections().single { it is NoteDetailTabView }
        assertEquals(View.GONE, tab.visibility)
    }
}
