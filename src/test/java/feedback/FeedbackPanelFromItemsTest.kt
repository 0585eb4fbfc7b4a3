/*
 * Opens DetailFeedActivity on a given note and long-presses an image or the video player to bring
 * up the feedback bottom sheet. It then checks what the sheet's rows ask of the page. The
 * co-produce row opens its own dialog. The second titled row, for a followed author, leads to an
 * unfollow dialog instead of sending feedback. The speed row sets the player's speed. The backend
 * and tracker are reset before each test, and the page is torn down after each one.
 */
package feedback

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.inject.dialogpage.CoProduceNoteDialog
import backend.Backend
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.matrix.detail.item.common.follow.DetailFeedFollowBtnView
import com.xingin.matrix.detail.item.images.gallery.DetailFeedImagesGalleryView
import com.xingin.matrix.detail.item.video.player.VideoItemPlayerView
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.explorefeed.unfollow.UnFollowAuthorDialog
import com.xingin.matrix.feedback.R
import com.xingin.widgets.XYImageView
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
import org.robolectric.shadows.ShadowDialog
import page.PageIntent
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.time.Duration

/** The panel as a long press on a note of the launcher's feed opens it, and what its rows ask of the page. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPanelFromItemsTest {
    /**
     * Held so that close() can pause, stop and destroy whichever page the test opened. It stays
     * null if none was opened.
     */
    private var page: ActivityController<DetailFeedActivity>? = null

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
    }

    @After
    fun close() {
        page?.pause()?.stop()?.destroy()
    }

    /**
     * 300 ms by default, long enough for sheet animations and posted work to finish.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The launcher, its feed starting at noteId. */
    private fun launch(noteId: String): DetailFeedActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity::class.java).putExtra(PageIntent.NOTE_ID, noteId)
        page = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup()
        idle()
        return page!!.get()
    }

    /**
     * Reads the dialog shown last. It is the panel only until a row opens another dialog.
     */
    private fun panel() = ShadowDialog.getLatestDialog() as XhsBottomSheetDialog

    @Test
    fun aNoteWhoseWidgetsOfferCoProduceOpensTheCoProduceDialogFromTheLongPressPanel() {
        val gallery = launch("n2").findViewById<DetailFeedImagesGalleryView>(com.xingin.matrix.detail.feed.R.id.imageGallery)
        gallery.imageListView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.xingin.matrix.notedetail.R.id.photoImageView).performLongClick()
        idle()
        val panel = panel()
        val coProduce = panel.findViewById<TextView>(R.id.feedbackCoProduce)!!
        // For n2 the co-produce row is visible.
        assertEquals(View.VISIBLE, coProduce.visibility)

        coProduce.performClick()
        idle()
        assertFalse(panel.isShowing)
        // Tapping co-produce closes the panel and records a tracker event with that point id.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.pointId == 38144 })
        val dialog = ShadowDialog.getLatestDialog() as CoProduceNoteDialog
        assertTrue(dialog.isShowing)
        val left = dialog.findViewById<XYImageView>(com.xingin.matrix.nns.R.id.coProduceNoteLeftIv)!!
        // The dialog's left image shows n2's first image.
        assertEquals("asset:///seed/note_b_1.png", left.imageUrl)
    }

    @Test
    fun notInterestedInAFollowedAuthorAsksToUnfollowThem() {
        val gallery = launch("n1").findViewById<DetailFeedImagesGalleryView>(com.xingin.matrix.detail.feed.R.id.imageGallery)
        gallery.imageListView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(com.xingin.matrix.notedetail.R.id.photoImageView).performLongClick()
        idle()
        val panel = panel()
        val rows = panel.findViewById<LinearLayout>(R.id.feedbackLinearLayout)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.findViewById<View>(R.id.feedbackTitleTV) != null }[1].performClick()
        idle()
        assertFalse(panel.isShowing)
        // No feedback is recorded: for a followed author this row opens the unfollow dialog
        // instead.
        assertTrue(Backend.store.feedbacks.isEmpty())

        val dialog = ShadowDialog.getLatestDialog() as UnFollowAuthorDialog
        dialog.findViewById<View>(R.id.unfollowConfirmBtn)!!.performClick()
        idle()
        // Confirming removes u1 from the followed set and turns the item's button back to
        // "Follow".
        assertFalse(Backend.store.followed.contains("u1"))
        assertEquals("Follow", page!!.get().findViewById<DetailFeedFollowBtnView>(com.xingin.matrix.detail.feed.R.id.matrixFollowView).followTextView.text.toString())
    }

    @Test
    fun aVideoNotesLongPressPanelSetsThePlayersSpeed() {
        val player = launch("n3").findViewById<VideoItemPlayerView>(com.xingin.matrix.R.id.videoViewV2Wrapper)
        player.performLongClick()
        idle()
        val row = panel().findViewById<FrameLayout>(R.id.speedSettingContainer)!!.getChildAt(0)
        // isShown requires the row and all its ancestors to be visible.
        assertTrue(row.isShown)

        // findViewsWithText gathers views whose text matches "1.5x". single() asserts that exactly
        // one such option exists.
        val speeds = ArrayList<View>().also { row.findViewsWithText(it, "1.5x", View.FIND_VIEWS_WITH_TEXT) }
        speeds.single().performClick()
        idle()
        assertFalse(panel().isShowing)
        // Picking 1.5x closes the panel and sets the player's speed to 1.5.
        assertEquals(1.5f, player.videoViewV2.player!!.speed)
    }
}
