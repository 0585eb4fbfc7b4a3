/*
 * Drives the content page end to end under Robolectric. Each test resets the Backend store and the
 * recorded tracker events and signs in user u1. It then opens the page by its route from the
 * launcher activity, waits for the barrage list, forces one draw so the danmu lanes exist, and
 * advances the main looper's clock so barrages move. Helpers read the danmu on screen through
 * reflection on DanMuView's private controller, tap a model at its centre to get the popup it
 * shows, and pull danmaku ids out of tracked events by action. The tests cover scrolling, lane
 * spacing, liking and deleting from the popup, failure toasts, signed-out taps, the load error tip
 * and the banner's touch offset.
 */
package com.weltetia.content.component.page

import android.os.Looper
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.BarrageBackend
import com.weltetia.content.component.R
import com.weltetia.content.component.widget.danmuku.DanMuView
import com.weltetia.content.component.widget.danmuku.control.DanMuController
import com.weltetia.content.component.widget.danmuku.model.DanMuModel
import com.weltetia.content.component.widget.danmuku.outermodel.LHImageSpan
import com.weltetia.content.component.widget.immersionbanner.CustomViewPager
import com.weltetia.jdsdk.config.Configuration
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.detail.page.DetailFeedActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import tracker.TrackerModel.DanmakuTarget
import tracker.TrackerModel.Event
import tracker.TrackerModel.NormalizedAction
import xytrack.TrackerUploader
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ContentPageTest {
    /**
     * idle() runs the main looper's pending work, and idleFor() also moves its clock forward; the
     * tests step barrage motion with these.
     */
    private val main = shadowOf(Looper.getMainLooper())
    private lateinit var page: ContentPageActivity

    @Before
    fun signIn() {
        // Clearing the store and the tracker keeps data and events from one test out of the next.
        // Signing in as u1 makes the delete panel show for the barrage the tests treat as their
        // own.
        Backend.reset()
        TrackerUploader.clear()
        AccountManager.login(account.UserInfo().apply { userid = "u1" })
    }

    /** The launcher opens the content page by its route. */
    private fun open(): ContentPageActivity {
        // The route is opened from a real activity, so the intent it starts can be taken from that
        // activity's shadow and used to build the page.
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        Routers.build("xhsdiscover://content/c1?type=1").open(launcher)
        page = Robolectric.buildActivity(ContentPageActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        return page
    }

    /**
     * Polls in wall-clock time for up to 5 s, sleeping 10 ms and then idling the main looper each
     * round, so callbacks posted by background work get run. On timeout it fails with the given
     * label.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
            main.idle()
        }
    }

    /**
     * This is a getter, so each read looks the view up in the page currently held.
     */
    private val danMuView get() = page.requireViewById<DanMuView>(R.id.danmu_view)

    /** The danmu on screen, by barrage id. */
    private fun onScreen(): Map<String, DanMuModel> {
        // danMuController is private, so it is read by reflection. danMuModelInChannels holds one
        // list per lane and may be null; the lists are flattened and keyed by barrage id, so if an
        // id appeared twice the later model would win.
        val controller = DanMuView::class.java.getDeclaredField("danMuController").apply { isAccessible = true }.get(danMuView) as DanMuController
        return controller.danMuModelInChannels.orEmpty().flatMap { it }.associateBy { it.barrageVo.id }
    }

    /** Loads the page, lets the lanes be made by a first draw and plays on to the given second. */
    private fun playTo(millis: Long) {
        open()
        waitFor("the barrages") { page.requireViewById<RecyclerView>(R.id.contentBarrageList).adapter != null }
        // 720×1280 is the window in pixels for w360dp-h640dp at xhdpi (×2). This draw is the first
        // one, in which the lanes are built; idleFor then plays on by millis.
        page.window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)))
        main.idleFor(Duration.ofMillis(millis))
    }

    private fun tap(model: DanMuModel): PopupWindow? {
        // The tap lands on the model's centre: x = 100 and width = 80 give 140. A down and then an
        // up 50 ms later at the same point make a short press with no movement.
        val x = model.x + model.width / 2f
        val y = model.y + model.height / 2f
        danMuView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        danMuView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        main.idle()
        // Only a popup that is still showing counts, so null means the tap opened nothing.
        return shadowOf(page.application).latestPopupWindow?.takeIf { it.isShowing }
    }

    /**
     * Keeps the events whose Event part carries the given action and returns their DanmakuTarget
     * ids in upload order; events without a target id are dropped.
     */
    private fun tracked(action: NormalizedAction) = TrackerUploader.events
        .filter { it.part<Event.Builder>()?.action == action }.mapNotNull { it.part<DanmakuTarget.Builder>()?.danmakuId }

    @Test
    fun barragesComeOnAtTheirSecondAndScrollLeft() {
        // At 500 ms only b1 and b2 are on screen. The map holds the live model objects, so reading
        // b1's x again after 2 more seconds shows how far it has moved.
        playTo(500)
        val first = onScreen()
        assertEquals(setOf("b1", "b2"), first.keys)
        val x = first.getValue("b1").x
        main.idleFor(Duration.ofMillis(2000))
        assertTrue(first.getValue("b1").x < x)
        assertTrue(onScreen().keys.containsAll(listOf("b3", "b4")))
        // Each of the four barrages is expected to be tracked exactly once as an impression, in
        // the order it came on.
        assertEquals(listOf("b1", "b2", "b3", "b4"), tracked(NormalizedAction.impression))
        // The hot barrage leads with its icon and tag, the liked one ends with the like icon and count.
        val hot = first.getValue("b1").text as Spanned
        assertEquals(1, hot.getSpans(0, hot.length, LHImageSpan::class.java).size)
        assertTrue(hot.endsWith("热评What a view"))
        assertTrue(onScreen().getValue("b4").text.endsWith("1"))
        // The ticker runs over the video and the list scrolls by itself.
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.contentTicker).visibility)
        assertTrue(page.requireViewById<RecyclerView>(R.id.danmaku_rv).computeHorizontalScrollOffset() > 0)
        assertTrue(page.requireViewById<RecyclerView>(R.id.contentBarrageList).computeVerticalScrollOffset() > 0)
    }

    @Test
    fun barragesInALaneNeverRunIntoEachOther() {
        // Twelve more barrages, three per second: i / 3 is integer division, so i = 0..2 fall at
        // second 0, 3..5 at second 1, and so on up to second 3.
        repeat(12) { i -> Backend.store.barrages.add(BarrageBackend.Barrage().apply { id = "x$i"; contentId = "c1"; second = i / 3L; content = "Barrage number $i"; userId = "u2" }) }
        playTo(0)
        // 200 steps of 48 ms, about 9.6 s of play. After each step, within every lane, a barrage's
        // right edge must not pass the left edge of the one listed after it. This relies on each
        // lane's list running front to back.
        repeat(200) {
            main.idleFor(Duration.ofMillis(48))
            onScreen().values.groupBy { it.channelIndex }.values.forEach { lane ->
                lane.zipWithNext { ahead, behind -> assertTrue("${ahead.barrageVo.id} and ${behind.barrageVo.id} overlap", ahead.x + ahead.width <= behind.x) }
            }
        }
    }

    @Test
    fun tappingABarrageOffersItsActionsAndALikeIsStored() {
        // By 1500 ms b3, the signed-in user's barrage with one like, is on screen.
        playTo(1500)
        val own = onScreen().getValue("b3")
        val popup = tap(own)!!
        // The tapped barrage stops while its popup is open and moves again once the like has
        // closed the popup.
        assertFalse(own.isMoving)
        assertEquals("1", popup.contentView.findViewById<TextView>(R.id.tv_danmu_like_count)!!.text.toString())
        assertEquals(View.VISIBLE, popup.contentView.findViewById<View>(R.id.ll_delete_panel)!!.visibility)

        popup.contentView.findViewById<View>(R.id.ll_like_panel)!!.performClick()
        waitFor("the like") { !popup.isShowing }

        // The like appends u1 after the earlier liker u2, and the count shown on the model goes
        // from 1 to 2.
        assertEquals(listOf("u2", "u1"), Backend.store.barrages.first { it.id == "b3" }.likedBy)
        assertTrue(own.barrageVo.likeFlag)
        assertEquals("2", own.barrageVo.likeCount)
        assertTrue(own.isMoving)
        assertEquals(listOf("b3"), tracked(NormalizedAction.click))
        assertEquals(listOf("b3"), tracked(NormalizedAction.like))
    }

    @Test
    fun ownBarrageIsDeleted() {
        playTo(1500)
        val own = onScreen().getValue("b3")
        val popup = tap(own)!!
        popup.contentView.findViewById<View>(R.id.ll_delete_panel)!!.performClick()
        waitFor("the delete") { !popup.isShowing }

        // A delete removes the barrage from the store and marks the model; the next 50 ms of play
        // then take it off the screen.
        assertNull(Backend.store.barrages.find { it.id == "b3" })
        assertTrue(own.isDelected)
        main.idleFor(Duration.ofMillis(50))
        assertFalse("b3" in onScreen())
        assertEquals(listOf("b3"), tracked(NormalizedAction.delete))
    }

    @Test
    fun othersBarrageOffersNoDeleteAndAFailedLikeIsToldInAToast() {
        playTo(500)
        val other = onScreen().getValue("b2")
        val popup = tap(other)!!
        // With no likes, the count field shows a text label in place of a number, and a barrage by
        // someone else hides the delete panel.
        assertEquals("赞", popup.contentView.findViewById<TextView>(R.id.tv_danmu_like_count)!!.text.toString())
        assertEquals(View.GONE, popup.contentView.findViewById<View>(R.id.ll_delete_panel)!!.visibility)
        // Removing b2 after the popup opened makes the like fail with a message from the backend.
        // The message is shown as a toast, the like flag stays false and the popup stays open.
        Backend.store.barrages.removeIf { it.id == "b2" }

        popup.contentView.findViewById<View>(R.id.ll_like_panel)!!.performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("This barrage is gone", ShadowToast.getTextOfLatestToast())
        assertFalse(other.barrageVo.likeFlag)
        assertTrue(popup.isShowing)

        // Pointing the host at port 1 on the local machine makes the request fail at the
        // connection, which gives the generic failure toast; that is the second toast shown.
        Configuration.setPortalHost("127.0.0.1:1")
        popup.contentView.findViewById<View>(R.id.ll_like_panel)!!.performClick()
        waitFor("the second toast") { ShadowToast.shownToastCount() == 2 }
        assertEquals("点赞失败，请稍后再试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signedOutTapOpensNoActions() {
        AccountManager.logout()
        playTo(500)
        // When signed out, tapping a barrage shows no popup.
        assertNull(tap(onScreen().getValue("b1")))
    }

    @Test
    fun failedLoadShowsATopTipThatClosesItself() {
        // With the host unreachable the load fails. The top tip shows the error text and hides
        // itself within the next 3.5 s of looper time.
        Configuration.setPortalHost("127.0.0.1:1")
        open()
        val tip = page.requireViewById<View>(R.id.contentTopToast)
        waitFor("the tip") { tip.visibility == View.VISIBLE }
        assertEquals("Could not load the barrages", page.requireViewById<TextView>(R.id.message).text.toString())
        main.idleFor(Duration.ofMillis(3500))
        assertEquals(View.GONE, tip.visibility)
    }

    @Test
    fun bannerDrawsShiftedAndTakesTouchesShiftedBack() {
        // The banner has one page. With an offset of 40, a touch at x = 100 reaches the pager as
        // 60, and the same MotionEvent object is rewritten in place, which is why touch.x is read
        // afterwards.
        playTo(0)
        val banner = page.requireViewById<CustomViewPager>(R.id.contentBanner)
        assertEquals(1, banner.adapter!!.count)
        banner.setCustomOffset(40f)
        val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 10f, 0)
        banner.dispatchTouchEvent(touch)
        assertEquals(60f, touch.x)
    }
}
