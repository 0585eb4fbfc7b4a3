/*
 * Drives the detail feed activity under Robolectric, opened on a video note, and checks its
 * danmaku: timing against the video, sending, the on/off switch, report and delete on tap,
 * settings, row reuse and frame reports. Before each test clear() routes Rx io work to a thread
 * pool that counts its unfinished tasks, routes computation work to the main thread and pauses the
 * Choreographer, so play() is what moves time: it waits for that count to reach zero, then
 * advances the main looper's clock in 50 ms steps. Each test calls open() first, which sets page
 * and item for the helpers below, and close() tears the page and session down afterwards.
 */
package app.danmaku.feed

import account.UserInfo
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.caldalix.injection.DanmakuRouter
import backend.Backend
import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.BulletCommentLead
import com.xingin.android.xhscomm.router.Routers
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder
import com.xingin.matrix.R
import com.xingin.matrix.detail.item.video.VideoFeedItemComponent
import com.xingin.matrix.detail.item.video.player.VideoItemPlayerView
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.notebase.notedetail.service.NoteDetailService
import backend.NoteDetailBackend
import io.reactivex.Observable
import serviceloader.ServiceRegistry
import widgets.AsyncWidgetsEntity
import com.google.gson.Gson
import com.xingin.notebase.entities.notedetail.DetailFeedItem
import fps.DropFpsReport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import master.flame.danmaku.ui.widget.DanmakuView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import page.PageIntent
import qi2.DanmakuSettingEvent
import qi2.SettingKind
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

/** The danmaku (bullet comments) on a video note of the launcher's feed: shown, sent, switched, tapped. */
@RunWith(RobolectricTestRunner::class)
class DanmakuTest {
    /**
     * Null until open() runs; the helpers unwrap it with !!, so they throw if called before
     * open(), and close() skips the teardown while it is still null.
     */
    private var page: ActivityController<DetailFeedActivity>? = null
    /**
     * The row view at adapter position 0 as open() found it; it is not looked up again after
     * scrolls, so danmakuView and the item lookups below all read this one view.
     */
    private lateinit var item: View
    /**
     * The Rx io work under way (the danmaku's context is built there), counted so that play() waits
     * for it. The Rx timers (the switch's click throttle, the page's own) run on the main thread's
     * clock, and drawn frames don't move it: only play() does.
     */
    private val background = AtomicInteger()
    /**
     * A cached pool starts a new thread when none is idle, so an io task does not wait behind
     * another one for a thread.
     */
    private val threads = Executors.newCachedThreadPool()
    /**
     * The count goes up before the task is handed to the pool and down in finally, so a task
     * queued but not yet started still counts, and one that throws still leaves the count.
     */
    private val io = Schedulers.from { task ->
        background.incrementAndGet()
        threads.execute { try { task.run() } finally { background.decrementAndGet() } }
    }

    @Before
    fun clear() {
        // Tests write to Backend.store (sent and deleted danmaku, widget entries, extra feed
        // items) and read TrackerUploader's events, so both start over here.
        Backend.reset()
        TrackerUploader.clear()
        // Every io scheduler lookup now answers the counting scheduler above, which settle() waits
        // on.
        RxJavaPlugins.setIoSchedulerHandler { io }
        Schedulers.computation().now(TimeUnit.MILLISECONDS) // the shrunk name keeps the first computation scheduler it sees: not this test's
        // Set after the lookup above, so that lookup still got the plain scheduler, while every
        // later Schedulers.computation() lookup answers the main-thread scheduler.
        RxJavaPlugins.setComputationSchedulerHandler { AndroidSchedulers.mainThread() }
        // With the Choreographer paused, frame callbacks run only as the main looper's clock is
        // advanced, here by play().
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun close() {
        // Destroys the page the test left open; the ?. chain does nothing when no page was opened.
        page?.pause()?.stop()?.destroy()
        // Logs out so a login made through open(userId = ...) does not carry into the next test.
        AccountManager.logout()
        // Drops the io and computation handlers set in clear().
        RxJavaPlugins.reset()
        // JUnit makes a new instance for each test, so each test shuts down only its own pool.
        threads.shutdown()
    }

    /** Opens the launcher on noteId, signed in as userId when one is given. */
    private fun open(noteId: String = "n3", userId: String? = null) {
        // Without a userId nothing logs in, which theInputAsksForALoginFirst counts on.
        userId?.let { AccountManager.login(UserInfo().apply { userid = it }) }
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity::class.java).putExtra(PageIntent.NOTE_ID, noteId)
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // feed list exists before play() runs.
        page = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup()
        // Lets the feed load and lay out its first row before holder() looks for it.
        play(200)
        item = holder().itemView
    }

    /**
     * The cast gives access to the holder's linker; the lookup returns null and the cast throws
     * when position 0 has no holder yet, as before any layout.
     */
    private fun holder() = page!!.get().findViewById<RecyclerView>(R.id.detailFeedList).findViewHolderForAdapterPosition(0) as LinkerViewHolder<*>

    /** Lets ms pass on the main thread's clock, each step after the background work under way has landed. */
    private fun play(ms: Long) {
        // For ms = 120 the steps start at 0, 50 and 100 and idle 50, 50 and 20 ms, 120 in all; for
        // ms = 0 the loop is skipped and only the last settle() runs.
        for (step in 0 until ms step 50) {
            // Background results land before the clock moves, so timers that follow see them.
            settle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(50, ms - step)))
        }
        // Catches io work started by what ran in the last step.
        settle()
    }

    /** Waits for the background work under way, and runs what it hands to the main thread. */
    private fun settle() {
        // idle() runs what is due now without moving the clock and can start new io work, so the
        // loop repeats until a pass ends with the count at zero.
        do {
            // Polls every millisecond; the io tasks run on the pool's threads, not on this one.
            while (background.get() > 0) Thread.sleep(1)
            shadowOf(Looper.getMainLooper()).idle()
        } while (background.get() > 0)
    }

    /**
     * A getter, so each use looks the danmaku view up again inside item.
     */
    private val danmakuView get() = item.findViewById<DanmakuWidgetView>(R.id.matrix_video_feed_danmaku_view)
    /**
     * Maps each item on screen now to its c as a string.
     */
    private fun shown() = danmakuView.shownItems.map { it.c.toString() }
    /**
     * single throws when no item, or more than one, has this id.
     */
    private fun item(id: String) = danmakuView.items.single { it.id == id }
    /**
     * Searches the whole activity for id, clicks it and plays 100 ms so what the click posts or
     * schedules takes place.
     */
    private fun click(id: Int) = page!!.get().findViewById<View>(id).performClick().also { play(100) }
    private fun send(text: String) {
        // Opens the input dialog, which needs a signed-in account (see
        // theInputAsksForALoginFirst).
        click(R.id.inputDanmakuTextView)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.danmakuInputEditText).setText(text)
        dialog.findViewById<View>(R.id.danmakuInputSend).performClick()
        // Time for the send to go out and its item to be added to the view.
        play(300)
    }

    @Test
    fun theSeedDanmakuShowAtTheirTimesAsTheVideoPlays() {
        open()
        play(1500)
        // About 1.7 s of clock have passed (200 in open, 1500 here), and one text is up.
        assertEquals(listOf("Great pace!"), shown())
        play(7000)
        // After 7000 ms more three texts are up; the times checked next show a fourth item still
        // ahead at 13000 ms.
        assertEquals(listOf("Great pace!", "Which trail is this?", "River view ahead"), shown())
        // All three pages of the note were loaded.
        assertEquals(listOf(1000L, 3000L, 7500L, 13000L), danmakuView.items.map { it.time })
        play(500)
        // Half a second later the tracker holds an event whose DanmakuTarget id is d3.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.DanmakuTarget.Builder>()?.danmakuId == "d3" })
    }

    @Test
    fun theDanmakuStopWhenTheVideoEnds() {
        storage.LocalStore.getDefault().putBoolean("continuous_play", true) // else the video loops
        open()
        // 16 s of play takes the video past its 15 s end; by then all four items have shown and
        // the danmaku has stopped.
        play(16000)
        assertFalse(danmakuView.isPlaying)
        assertEquals(4, shown().size)
        // Put back so later tests get a looping video again.
        storage.LocalStore.getDefault().putBoolean("continuous_play", false)
    }

    @Test
    fun leavingTheScreenReleasesTheDanmaku() {
        open()
        play(1500)
        // Scrolling to the next row takes row 0 off screen; the 200 ms that follow let its release
        // run.
        page!!.get().findViewById<RecyclerView>(R.id.detailFeedList).scrollToPosition(1)
        play(200)
        assertFalse(danmakuView.isDanmakuPrepared)
        assertTrue(danmakuView.items.isEmpty())
    }

    @Test
    fun aSentDanmakuShowsIsStoredAndComesBackInTheNextLoad() {
        open(userId = "u2")
        // Plays to about 2.2 s, so the send happens mid-video.
        play(2000)
        send("Nice run")
        // The store keeps the sent danmaku under n3 with the sender's user id.
        val sent = Backend.store.danmaku["n3"]!!.single { it.content == "Nice run" }
        assertEquals("u2", sent.userId)
        val added = danmakuView.items.single { it.c == "Nice run" }
        assertTrue(added.F.startsWith("lid_"))
        // The item's time sits 900 to 1000 ms after the stored time: for a stored 2200 it lies in
        // 3100..3200.
        assertTrue(added.time in sent.time + 900..sent.time + 1000)
        // Destroys this page before opening a second one; close() later destroys the second.
        page?.pause()?.stop()?.destroy()
        open(userId = "u2")
        // The second open loads the note again and finds the sent danmaku under its stored id and
        // text.
        assertTrue(danmakuView.items.any { it.id == sent.id && it.c == "Nice run" })
    }

    @Test
    fun anEmptyDanmakuIsNotSent() {
        open(userId = "u2")
        // Sends right after opening, with no play first.
        send("")
        // n3 starts with four danmaku in the store and the view; the empty send adds none to
        // either.
        assertEquals(4, Backend.store.danmaku["n3"]!!.size)
        assertEquals(4, danmakuView.items.size)
    }

    @Test
    fun theInputAsksForALoginFirst() {
        // Maps the login route to an activity so starting it is recorded.
        Routers.register("xhsdiscover://login", DetailFeedActivity::class.java)
        open()
        click(R.id.inputDanmakuTextView)
        // A signed-out account gets no input dialog; the page starts the login route instead, read
        // below from the next started intent.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("xhsdiscover://login", shadowOf(page!!.get()).nextStartedActivity.dataString)
    }

    @Test
    fun theSwitchHidesAndShowsTheDanmakuAndIsKept() {
        open()
        play(500)
        // Switching off is stored in the account's user info and hides the view.
        click(R.id.danmakuCb)
        assertFalse(AccountManager.getUserInfo().isDanmakuOpened)
        assertFalse(danmakuView.isDanmakuShown)
        assertEquals(View.GONE, danmakuView.visibility)
        // 1.5 s more with the switch off shows nothing.
        play(1500)
        assertTrue(shown().isEmpty())
        // Switching on is stored too; 2.5 s later one text is up.
        click(R.id.danmakuCb)
        assertTrue(AccountManager.getUserInfo().isDanmakuOpened)
        play(2500)
        assertEquals(listOf("Which trail is this?"), shown())
    }

    @Test
    fun aTappedDanmakuOfAnotherUserCanBeReported() {
        // Maps the report route to an activity so the report intent is recorded.
        Routers.register("xhsdiscover://report", DetailFeedActivity::class.java)
        open(userId = "u2")
        play(1500)
        // u2 taps d1, and the report panel shows its text, the report button and no delete button.
        danmakuView.click(item("d1"))
        play(100)
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.danmakuReportViewWrapper).visibility)
        assertEquals("Great pace!", item.findViewById<android.widget.TextView>(R.id.matrix_danmaku_report_content).text.toString())
        assertEquals(View.GONE, item.findViewById<View>(R.id.matrix_danmaku_delete_btn).visibility)
        // Reporting starts the report route with id d1 and type danmaku, then hides the panel.
        click(R.id.matrix_danmaku_report_btn)
        val report = shadowOf(page!!.get()).nextStartedActivity
        assertEquals("xhsdiscover://report", report.dataString)
        assertEquals("d1", report.getStringExtra("id"))
        assertEquals("danmaku", report.getStringExtra("type"))
        assertEquals(View.GONE, item.findViewById<View>(R.id.danmakuReportViewWrapper).visibility)
    }

    @Test
    fun theNotesAuthorDeletesADanmakuAfterConfirming() {
        // Signed in as u3, the tap on d1 shows the delete button as well.
        open(userId = "u3")
        play(1500)
        danmakuView.click(item("d1"))
        play(100)
        click(R.id.matrix_danmaku_delete_btn)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The deletion waits for the confirm dialog's positive button; after it d1 is gone from
        // the store.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        play(100)
        assertFalse(Backend.store.danmaku["n3"]!!.any { it.id == "d1" })
    }

    @Test
    fun settingsChangeTheDanmakusSpeedAndTransparency() {
        open()
        // The row's component takes setting events; the danmaku player is reached through the
        // row's single DanmakuRouter child.
        val component = holder().linker.component as VideoFeedItemComponent
        val player = holder().linker.children.filterIsInstance<DanmakuRouter>().single().controller.presenter.player!!
        assertEquals(1.8f, player.e, 0.001f)
        // Speed going from 2 to 4 moves e from 1.8 to 2.4, and transparency going from 255 to 51
        // sets alpha to 0.2, which is 51 out of 255.
        component.danmakuSettingChangeEvents().a(DanmakuSettingEvent.Changed(SettingKind.SPEED, 2, 4))
        component.danmakuSettingChangeEvents().a(DanmakuSettingEvent.Changed(SettingKind.TRANSPARENCY, 255, 51))
        assertEquals(2.4f, player.e, 0.001f)
        assertEquals(0.2f, player.alpha, 0.001f)
        // The transparency change is tracked with objectLabel transparency.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Index.Builder>()?.objectLabel == "transparency" })
        // Turned to landscape, the page goes back to portrait.
        component.danmakuSettingChangeEvents().a(DanmakuSettingEvent.Rotated(1, true))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page!!.get().requestedOrientation)
    }

    @Test
    fun theDanmakuPauseWithTheVideoAndFollowItsLoop() {
        open()
        play(1500)
        // The row's video player, whose position the danmaku should follow.
        val player = item.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).videoViewV2.player!!
        // Paused at about 1.7 s, three seconds more bring no new text and the danmaku is not
        // playing.
        player.pause()
        play(3000)
        assertFalse(danmakuView.isPlaying)
        assertEquals(listOf("Great pace!"), shown())
        player.start()
        // Past the 15 s end the video loops to its start, and the danmaku with it.
        var last = 0L
        // Each pass plays 250 ms while the position keeps growing; once it reads below the last
        // value the video has looped and the remaining passes do nothing, so at most 100 passes,
        // 25 s, are played.
        repeat(100) { if (player.currentPosition >= last) { last = player.currentPosition; play(250) } }
        assertTrue(player.currentPosition < last)
        // After the loop the danmaku's time is within 500 ms of the video's, and the text checked
        // next is not on screen.
        assertTrue(abs(danmakuView.currentTime() - player.currentPosition) < 500)
        assertFalse("Almost there" in shown())
    }

    @Test
    fun theNotesDanmakuLeadIsTheInputsHint() {
        open()
        // The input's hint is the note's danmaku lead, not the default text seen in the next test.
        assertEquals("Cheer Ava on", item.findViewById<android.widget.TextView>(R.id.inputDanmakuTextView).hint.toString())
    }

    @Test
    fun aReusedRowShowsTheDefaultHintForANoteWithoutADanmakuLeadOrWhoseWidgetsFail() {
        // More video notes follow n4; the rows of n4 and n7, which have leads, are used again for n6 (whose lead has no
        // danmaku lead) and n10 (whose widgets fail). n4's answer comes after its row shows n6.
        listOf("n4", "n7").forEach { Backend.store.widgets[it] = AsyncWidgetsEntity().apply { bulletCommentLead = BulletCommentLead().apply { bulletLeadShort = "Lead of $it" } } }
        // n6's lead has only commentLeadShort set, with no bulletLeadShort.
        Backend.store.widgets["n6"] = AsyncWidgetsEntity().apply { bulletCommentLead = BulletCommentLead().apply { commentLeadShort = "Ask about it" } }
        // The service answers n10 with an error and n4 after 500 ms; every other note goes to
        // NoteDetailBackend as it is.
        ServiceRegistry.instance.register(NoteDetailService::class.java, object : NoteDetailService by NoteDetailBackend {
            override fun asyncWidgets(noteId: String) = if (noteId == "n10") Observable.error(IllegalStateException("offline"))
                else NoteDetailBackend.asyncWidgets(noteId).delay(if (noteId == "n4") 500L else 0L, TimeUnit.MILLISECONDS)
        })
        val n4 = Backend.store.feed.single { it.note?.id == "n4" }
        // The Gson round trip makes n5 to n10 full copies of n4, so setting each id leaves n4 as
        // it was; they are appended to the feed.
        Backend.store.feed.addAll((5..10).map { n -> Gson().fromJson(Gson().toJson(n4), DetailFeedItem::class.java).apply { note!!.id = "n$n" } })
        open()
        val list = page!!.get().findViewById<RecyclerView>(R.id.detailFeedList)
        // Positions 1 to 7 hold n4 to n10; each is scrolled to, given 200 ms, and its row view and
        // hint are kept, so n4's answer, 500 ms late, has not come when its hint is read.
        val seen = (1..7).map { list.scrollToPosition(it); play(200); list.findViewHolderForAdapterPosition(it)!!.itemView.let { row -> row to row.findViewById<android.widget.TextView>(R.id.inputDanmakuTextView).hint.toString() } }
        // seen[0] and seen[2] are positions 1 and 3 (n4 and n6), seen[3] and seen[6] positions 4
        // and 7 (n7 and n10): the reused rows.
        assertTrue(seen[2].first === seen[0].first && seen[6].first === seen[3].first)
        // Only n7 shows its lead: n4's comes late, n5, n8 and n9 get no widgets entry here, n6's
        // lead has no bulletLeadShort and n10's widgets fail.
        assertEquals(listOf("Send a danmaku", "Send a danmaku", "Send a danmaku", "Lead of n7", "Send a danmaku", "Send a danmaku", "Send a danmaku"), seen.map { it.second })
    }

    @Test
    fun comingBackToTheRowShowsItsDanmakuAgainInStepWithTheVideo() {
        open()
        play(1500)
        val list = page!!.get().findViewById<RecyclerView>(R.id.detailFeedList)
        list.scrollToPosition(1)
        play(200)
        list.scrollToPosition(0)
        // Away for 200 ms and back for 1000 ms: all four items are loaded again and play within
        // 500 ms of the video.
        play(1000)
        val player = item.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).videoViewV2.player!!
        assertEquals(4, danmakuView.items.size)
        assertTrue(danmakuView.isPlaying)
        assertTrue(abs(danmakuView.currentTime() - player.currentPosition) < 500)
    }

    @Test
    fun danmakuSwitchedOffBeforeLeavingTheRowShowWhenSwitchedOnAfterComingBack() {
        open()
        play(1500)
        // Switched off at about 1.7 s, before the row leaves the screen.
        click(R.id.danmakuCb)
        val list = page!!.get().findViewById<RecyclerView>(R.id.detailFeedList)
        list.scrollToPosition(1)
        play(200)
        list.scrollToPosition(0)
        play(1000)
        // This click goes to the switch in the row's own view and is not followed by play(100);
        // the 500 ms after it cover the click and the danmaku's new start.
        item.findViewById<View>(R.id.danmakuCb).performClick()
        play(500)
        val player = item.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).videoViewV2.player!!
        assertEquals(4, danmakuView.items.size)
        assertTrue(danmakuView.isDanmakuPrepared)
        assertTrue(abs(danmakuView.currentTime() - player.currentPosition) < 500)
    }

    @Test
    fun leavingTheRowReportsTheDanmakusFrameTimes() {
        open()
        play(1500)
        page!!.get().findViewById<RecyclerView>(R.id.detailFeedList).scrollToPosition(1)
        play(200)
        // Leaving the row sends exactly one DropFpsReport, tagged with the note id n3 and id 1.
        val report = TrackerUploader.apmEvents.filterIsInstance<DropFpsReport>().single()
        assertEquals("n3", report.tag)
        assertEquals(1, report.id)
        assertEquals(DanmakuView.FRAME_MS.toFloat(), report.averageFrameTime, 0.01f)
        assertEquals(1.0, report.slowFrameRatio, 0.001) // each 100 ms frame is past the 60 Hz threshold of ~43 ms
    }
}
