/*
 * Robolectric tests that open DetailFeedActivity on one note id and check the video item in the
 * feed's first row: playback progress, timed marks, stickers, the co-creation entry, the debug
 * dialog, the continuous-play switch, the share prompt, the sound-track corner and the first-load
 * report. Before each test the Backend and TrackerUploader are reset, so event counts cover only
 * that test. open() builds the activity and returns the item view at adapter position 0. Time
 * moves only through play(), which advances the paused main looper, so video positions and mark
 * timings follow those steps. After each test the activity is torn down and the account logged
 * out.
 */
package com.xingin.matrix.detail.item.video

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.UserInfo
import backend.Backend
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.R
import com.xingin.matrix.detail.item.video.player.VideoItemPlayerView
import com.xingin.matrix.detail.page.DetailFeedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowProcess
import page.PageIntent
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.time.Duration

/** A video note of the launcher's feed: its player, marks, stickers and the widgets on it. */
@RunWith(RobolectricTestRunner::class)
class VideoFeedItemTest {
    /**
     * Held so close() can tear the activity down; it stays null in a test that never opens a page.
     */
    private var page: ActivityController<DetailFeedActivity>? = null

    @Before
    fun clear() {
        // Both resets run before every test, so assertions such as exactly one impression count
        // only this test's events.
        Backend.reset()
        TrackerUploader.clear()
    }

    @After
    fun close() {
        // The safe calls skip the teardown when no page was opened.
        page?.pause()?.stop()?.destroy()
        AccountManager.logout()
    }

    /** The sticker, co-creation and music taps ask for an account first: a user is signed in. */
    private fun signIn() = AccountManager.login(UserInfo().apply { userid = "u9" })

    /** Opens the page on [noteId], the way a link to the note opens it. */
    private fun open(noteId: String): View {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), DetailFeedActivity::class.java)
            .putExtra(PageIntent.NOTE_ID, noteId)
        // setup() drives the activity through create, start and resume; play(200) then lets the
        // list lay out, and the !! on position 0 throws if the first row was not bound in that
        // time.
        page = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup()
        play(200)
        return page!!.get().findViewById<RecyclerView>(R.id.detailFeedList).findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * With Robolectric's paused looper, idleFor moves the clock forward by ms and runs every task
     * due in that span; nothing else advances playback.
     */
    private fun play(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Returns the matches as a list. Android's FIND_VIEWS_WITH_TEXT matches views whose text
     * contains the string, ignoring case.
     */
    private fun View.findViewsWithText(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun progressAdvancesWhileTheVideoPlays() {
        val item = open("n3")
        assertEquals("Morning run along the river", item.text(R.id.videoFeedTitle))
        play(3000)
        // Elapsed and total time in minutes:seconds: 3000 ms after open shows 0:03 of a 15-second
        // video.
        assertEquals("0:03 / 0:15", item.text(R.id.matrix_video_feed_time_textview))
        assertEquals(true, item.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).videoViewV2.player!!.currentPosition >= 3000)
    }

    @Test
    fun fixedMarksShowAtTheirTimes() {
        val item = open("n3")
        val info = item.findViewById<View>(R.id.marksInfoLayout)
        assertEquals(View.GONE, info.visibility)
        // Cumulative times include the 200 ms from open(): the first mark is shown at 2.7 s, the
        // second at 8.7 s, and none at 11.7 s.
        play(2500)
        assertEquals(View.VISIBLE, info.visibility)
        assertEquals("Trail shoes", item.text(R.id.marksInfoTitle))
        play(6000)
        assertEquals("River route", item.text(R.id.marksInfoTitle))
        play(3000)
        assertEquals(View.GONE, info.visibility)
        // Showing the marks must have sent a tag event for mark m1.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.TagTarget.Builder>()?.tagId == "m1" })
    }

    @Test
    fun aStickerTapOpensItsHashtag() {
        // Registering the hashtag route lets Routers turn the sticker's link into an activity
        // start.
        Routers.register("xhsdiscover://hashtag", DetailFeedActivity::class.java)
        signIn()
        val item = open("n4")
        play(1500)
        val stickers = item.findViewsWithText("sunset")
        assertEquals(1, stickers.size)
        // Exactly one view matches "sunset", and no view has the text "goods_card".
        assertTrue(item.findViewsWithText("goods_card").isEmpty())
        stickers[0].performClick()
        // nextStartedActivity pops the next started intent; it is null when the click started
        // nothing.
        val opened = shadowOf(page!!.get()).nextStartedActivity
        assertNotNull(opened)
        assertEquals("xhsdiscover://hashtag/sunset", opened.dataString)
    }

    @Test
    fun theCoCreationEntryShowsTheBrandAndOpensItsLink() {
        signIn()
        val item = open("n3")
        val entry = item.findViewById<View>(R.id.cooperateLayout)
        assertEquals(View.VISIBLE, entry.visibility)
        assertEquals("RunClub", item.text(R.id.cooperateTitle))
        entry.performClick()
        assertEquals("xhsdiscover://note_detail/n2", shadowOf(page!!.get()).nextStartedActivity.dataString)
        // Tapping the entry must also send a tag event for b1.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.TagTarget.Builder>()?.tagId == "b1" })
    }

    @Test
    fun theCoCreationEntryFadesOutWithItsAnimation() {
        val item = open("n3")
        val holder = page!!.get().findViewById<RecyclerView>(R.id.detailFeedList).findViewHolderForAdapterPosition(0)
            as com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder<*>
        // single() fails unless the row's linker has exactly one CooperateRouter child.
        val cooperate = holder.linker.children.filterIsInstance<detail.cooperate.CooperateRouter>().single()
        // The fade animator is started directly, and 400 ms of looper time is enough for it to
        // leave the entry GONE.
        cooperate.controller.presenter.animatorSet.start()
        play(400)
        assertEquals(View.GONE, item.findViewById<View>(R.id.cooperateLayout).visibility)
    }

    @Test
    fun theDebugButtonShowsTheNotesDebugInfo() {
        val item = open("n3")
        item.findViewById<View>(R.id.matrix_video_feed_rec_debug_btn).performClick()
        play(100)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("rec: n3 score 0.92", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    private fun player(item: View) = item.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).videoViewV2.player!!

    /**
     * single() requires exactly one DetailFeedSoundTrackView among the direct children of the
     * widgets container.
     */
    private fun soundTrack(item: View) = item.findViewById<android.view.ViewGroup>(R.id.videoFeedWidgets).let { w ->
        (0 until w.childCount).map(w::getChildAt).filterIsInstance<com.xingin.matrix.detail.item.async.soundtrack.DetailFeedSoundTrackView>().single()
    }

    @Test
    fun theContinuousPlaySwitchTogglesAndStopsLooping() {
        // The stored flag is set to false before opening, so the page starts with continuous play
        // off.
        storage.LocalStore.getDefault().putBoolean("continuous_play", false)
        val item = open("n3")
        val switch = item.findViewById<View>(R.id.matrix_detail_feed_item_continuous_btn)
        switch.performClick()
        assertTrue(app.textspan.LonglinkHelper.isContinuousPlayEnabled())
        assertEquals("Continuous play on", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The player loops only while continuous play is off, as the final assertion confirms.
        assertEquals(false, player(item).isLooping)
        switch.performClick()
        // A second click right after the first leaves the setting on.
        assertTrue(app.textspan.LonglinkHelper.isContinuousPlayEnabled())
        Thread.sleep(600) // clicks closer than 500 ms (of the scheduler's clock) count once
        switch.performClick()
        assertEquals(false, app.textspan.LonglinkHelper.isContinuousPlayEnabled())
        assertEquals("Continuous play off", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(true, player(item).isLooping)
    }

    @Test
    fun theInAppSharePromptSharesTheNoteToItsUser() {
        val item = open("n3")
        val prompt = item.findViewsWithText("Share to Leo").single()
        // Cleared after open, so only the share sent by the click is compared.
        sharesdk.ShareSdk.shares.clear()
        prompt.performClick()
        // The share goes to the FRIENDS channel for note n3 and user u2.
        assertEquals(listOf(sharesdk.ShareSdk.Share(sharesdk.ShareSdk.FRIENDS, "n3", "u2")), sharesdk.ShareSdk.shares)
        assertEquals(View.GONE, item.findViewById<View>(R.id.noteContentExtensionContainerView).visibility)
        // After the share, a view tagged "recommend_share" is added under the activity's content
        // view.
        assertNotNull(page!!.get().findViewById<View>(android.R.id.content).findViewWithTag<View>("recommend_share"))
    }

    @Test
    fun theSoundTrackCornerShowsAndIsImpressedOnce() {
        val item = open("n3")
        play(3000)
        assertEquals(View.VISIBLE, soundTrack(item).visibility)
        // Even after 3 s of playback, exactly one event names music s1, and its NNS type is the
        // sound-track type.
        val impressions = TrackerUploader.events.filter { it.part<TrackerModel.MusicTarget.Builder>()?.musicId == "s1" }
        assertEquals(1, impressions.size)
        assertEquals("NNS_TYPE_SOUND_TRACK", impressions[0].part<TrackerModel.NnsTarget.Builder>()?.type)
    }

    @Test
    fun theMusicCornerOpensTheMusicPage() {
        signIn()
        val item = open("n4")
        soundTrack(item).performClick()
        val opened = shadowOf(page!!.get()).nextStartedActivity
        assertEquals(app.inject.activitypage.MusicPageActivity::class.java.name, opened.component!!.className)
        assertEquals("mu1", opened.getStringExtra("musicId"))
        // Opening the music page leaves the item's player PAUSED.
        assertEquals(com.xingin.redplayer.manager.RedVideoPlayer.State.PAUSED, player(item).state)
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.NnsTarget.Builder>()?.type == "NNS_TYPE_MUSIC" })
    }

    @Test
    fun aStickerIsTrackedOnceAsItShows() {
        open("n4")
        play(3000)
        val shows = TrackerUploader.events.filter {
            // Counts impression events whose target type is tag; only one is expected after 3 s.
            it.part<TrackerModel.Event.Builder>()?.let { e -> e.action == TrackerModel.NormalizedAction.impression && e.targetType == TrackerModel.TargetType.tag } == true
        }
        assertEquals(1, shows.size)
    }

    @Test
    fun theFeedsFirstItemShownReportsItsFirstLoad() {
        play(60_000) // the process starts a minute after the device booted
        // The process start is set after a minute of uptime. A duration taken from boot would be
        // at least 60000, so the final bound shows it is measured from process start.
        ShadowProcess.setStartElapsedRealtime(SystemClock.elapsedRealtime())
        open("n3")
        val report = TrackerUploader.apmEvents.filterIsInstance<app.common.track.VideoTracker.VideoLoadReport>().single()
        assertEquals(app.common.track.TrackStatus.SUCCESS, report.status)
        assertTrue(app.common.track.TrackStage.FIRST_LOAD in report.stageDurationsMs)
        assertTrue(report.stageDurationsMs.getValue(app.common.track.TrackStage.FIRST_LOAD) < 60_000)
    }
}
