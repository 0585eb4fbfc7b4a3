/*
 * Shows the unfollow dialog over a launcher page whose feed has been emptied, and checks what
 * confirming, keeping a live host and a failed unfollow each do to the backend store, the event
 * bus, the tracker and the dialog. The note is read when the test instance is created, right after
 * a backend reset, and each test builds its feedback bean from that note's author and ids. show()
 * idles the main looper so the dialog's layout and image binding have run before any view is read,
 * and each click is followed by another idle so its async results land.
 */
package app.unfollow

import android.os.Looper
import android.widget.TextView
import backend.Backend
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.explorefeed.unfollow.UnFollowAuthorDialog
import com.xingin.matrix.feedback.R
import com.xingin.widgets.XYImageView
import eventbus.EventBus
import feedbackbean.CommonFeedBackBean
import feedbackbean.FeedbackBusinessType
import followevent.FollowStateChangeEvent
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
import org.robolectric.shadows.ShadowToast
import tracker.TrackerModel
import tracker.TrackerModel.NormalizedAction
import xytrack.TrackerUploader

/** The unfollow dialog, opened over the launcher page on the followed author of a seeded note, as the author row opens it. */
@RunWith(RobolectricTestRunner::class)
class UnFollowAuthorDialogTest {
    private lateinit var page: ActivityController<DetailFeedActivity>
    private val note = Backend.also { it.reset() }.store.note("n1")!!

    /** The launcher page, its feed emptied so that only the footer shows under the dialog. */
    @Before
    fun start() {
        TrackerUploader.clear()
        Backend.store.feed.clear()
        page = Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
    }

    @After
    fun close() {
        // Takes the page through its whole lifecycle, so it does not outlive the test.
        page.pause().stop().destroy()
    }

    private fun bean() = CommonFeedBackBean().apply {
        userId = note.user.id
        nickName = note.user.nickname
        imageUrl = note.user.images
        noteId = note.id
        trackId = note.trackId
        // Inside apply, page names the bean's own field, not the test's page controller.
        page = TrackerModel.PageInstance.note_detail_r10
    }

    private fun show(bean: CommonFeedBackBean): UnFollowAuthorDialog {
        val dialog = UnFollowAuthorDialog(page.get(), bean)
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Keeps only events that carry an event part, as (pointId, action) pairs in upload order.
     */
    private fun actions() = TrackerUploader.events.mapNotNull { it.part<TrackerModel.Event.Builder>()?.let { e -> e.pointId to e.action } }

    @Test
    fun asksThenUnfollows() {
        val posted = EventBus.observe(FollowStateChangeEvent::class.java).test()
        val dialog = show(bean())
        // Subscribed after show, so the count of 1 below comes from the confirm click.
        val clicked = dialog.getFeedbackSubject().test()
        val view = dialog.window!!.decorView
        assertEquals("asset:///seed/avatar_u1.png", view.findViewById<XYImageView>(R.id.unfollowAuthorCover).imageUrl)
        // The name text carries an opening corner bracket before the name, and the title text
        // supplies the closing one.
        assertEquals("「Mia ", view.findViewById<TextView>(R.id.unfollowAuthorName).text.toString())

        view.findViewById<TextView>(R.id.unfollowConfirmBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(Backend.store.followed.contains("u1"))
        assertEquals(listOf("u1" to false), posted.values().map { it.userId to it.followed })
        // Two events: the confirm click, then the API result with point id 0.
        assertEquals(listOf(7435 to NormalizedAction.unfollow_confirm, 0 to NormalizedAction.unfollow_api), actions())
        assertEquals("Unfollowed", ShadowToast.getTextOfLatestToast())
        assertEquals(1, clicked.valueCount())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun keepingALiveHostSendsTheDislikeAndCloses() {
        // page inside apply again sets the bean's field; the live type and room id change the
        // title and what the keep button sends.
        val dialog = show(bean().apply {
            feedbackBusinessType = FeedbackBusinessType.LIVE
            roomId = 42L
            page = TrackerModel.PageInstance.live_view_page
        })
        val view = dialog.window!!.decorView
        assertEquals("」— see fewer of this host. Unfollow?", view.findViewById<TextView>(R.id.unfollowTitle).text.toString())

        view.findViewById<TextView>(R.id.unfollowKeepBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The keep button stores one dislike whose biz_id is the room id 42 as text and whose
        // biz_type is the bean's page.
        assertEquals(mapOf("target_id" to "u1", "category" to "user", "type" to "live", "biz_id" to "42", "track_id" to "t-n1",
            "biz_type" to "live_view_page"), Backend.store.feedbacks.single())
        assertTrue(Backend.store.followed.contains("u1"))
        assertEquals(listOf(7434 to NormalizedAction.unfollow_cancel), actions())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aFailedUnfollowLeavesTheDialogOpen() {
        // With u1 not followed, the unfollow is expected to fail, so only the confirm click is
        // tracked and the dialog stays open.
        Backend.store.followed.clear()
        val dialog = show(bean())
        dialog.window!!.decorView.findViewById<TextView>(R.id.unfollowConfirmBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertEquals(listOf(7435 to NormalizedAction.unfollow_confirm), actions())
    }
}
