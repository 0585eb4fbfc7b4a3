/*
 * Robolectric tests of CoProduceNoteDialog shown over a launcher page whose feed is emptied. show
 * builds the arguments from the seeded note n2: each image becomes a CoProduceImage with layout 1
 * and the first image gets location 1. It then shows the dialog and drains the looper. Tests check
 * which image each half shows, the point ids tracked on show and on a pick, and the editor link a
 * pick opens.
 */
package app.inject.dialogpage

import android.net.Uri
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import args.CoProduceNoteArguments
import backend.Backend
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.nns.R
import com.xingin.widgets.XYImageView
import model.CoProduceImage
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
import tracker.TrackerModel
import xytrack.TrackerUploader

/** The co-produce dialog, shown over the launcher page as the feedback panel's co-produce row shows it. */
@RunWith(RobolectricTestRunner::class)
class CoProduceNoteDialogTest {
    private lateinit var page: ActivityController<DetailFeedActivity>
    /**
     * JUnit makes a new instance for each test, so this reset and the read of n2 run before each
     * test, ahead of start.
     */
    private val note = Backend.also { it.reset() }.store.note("n2")!!

    /** The launcher page, its feed emptied so that only the footer shows under the dialog. */
    @Before
    fun start() {
        TrackerUploader.clear()
        // Clearing the feed must happen before setup so that the launcher builds with no items.
        Backend.store.feed.clear()
        page = Robolectric.buildActivity(DetailFeedActivity::class.java).setup()
    }

    @After
    fun close() {
        // The page is lateinit, so this throws if start failed before building it.
        page.pause().stop().destroy()
    }

    /** The seeded two-image note, its first image marked for the second half. */
    private fun show(link: String): CoProduceNoteDialog {
        val images = note.imageList.map { CoProduceImage(it.url, layout = 1) }
        // Location 1 puts the first image on the right. With two images the left half then shows
        // image 2 and the right half image 1.
        images[0].location = 1
        val dialog = CoProduceNoteDialog(page.get(), CoProduceNoteArguments(note.id, images, link))
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * This is null for events without an Event part.
     */
    private fun pointIds() = TrackerUploader.events.map { it.part<TrackerModel.Event.Builder>()?.pointId }

    @Test
    fun showsTheHalvesSwappedAndPickingOneOpensTheEditorWithIt() {
        val dialog = show("xhsdiscover://note_detail?source=co_produce")
        val view = dialog.window!!.decorView
        assertEquals("asset:///seed/note_b_2.png", view.findViewById<XYImageView>(R.id.coProduceNoteLeftIv).imageUrl)
        assertEquals("asset:///seed/note_b_1.png", view.findViewById<XYImageView>(R.id.coProduceNoteRightIv).imageUrl)
        assertEquals(LinearLayout.HORIZONTAL, view.findViewById<LinearLayout>(R.id.rightImageContainer).orientation)
        assertEquals("Yours on the right", view.findViewById<TextView>(R.id.coProduceNoteLeftDescTv).text.toString())
        // The right image is the second child of its container, after its label.
        assertEquals(R.id.coProduceNoteRightIv, view.findViewById<LinearLayout>(R.id.rightImageContainer).getChildAt(1).id)
        // Showing the dialog tracks point id 38139.
        assertTrue(pointIds().contains(38139))

        // This picks the right half, which holds image 1.
        view.findViewById<android.view.View>(R.id.coProduceNoteRightBgView).performClick()

        assertFalse(dialog.isShowing)
        // A pick tracks point id 38140 and closes the dialog.
        assertTrue(pointIds().contains(38140))
        val opened = shadowOf(page.get()).nextStartedActivity.data!!
        assertEquals("co_produce", opened.getQueryParameter("source"))
        // The attach parameter carries the chosen image's url, layout and location as JSON, added
        // to the link's query.
        assertEquals("{\"image_co_produce\":{\"imageUrl\":\"asset:///seed/note_b_1.png\",\"layout\":1,\"location\":1}}",
            opened.getQueryParameter("attach"))
    }

    @Test
    fun withABlankLinkAPickOnlyTracksAndTheCloseButtonDismisses() {
        // A blank link opens nothing. The pick only tracks, and the dialog stays up until the
        // close button is tapped.
        val dialog = show(" ")
        val view = dialog.window!!.decorView
        view.findViewById<android.view.View>(R.id.coProduceNoteLeftBgView).performClick()
        assertTrue(dialog.isShowing)
        assertTrue(pointIds().contains(38140))

        view.findViewById<android.view.View>(R.id.coProduceNoteCloseIv).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun oneImageFillsBothHalves() {
        // With one image both halves show it. The test reads the image urls right after show,
        // without idling.
        val dialog = CoProduceNoteDialog(page.get(), CoProduceNoteArguments("n1", listOf(CoProduceImage("asset:///seed/note_a_1.png")), "x?a=1"))
        dialog.show()
        val view = dialog.window!!.decorView
        assertEquals("asset:///seed/note_a_1.png", view.findViewById<XYImageView>(R.id.coProduceNoteLeftIv).imageUrl)
        assertEquals("asset:///seed/note_a_1.png", view.findViewById<XYImageView>(R.id.coProduceNoteRightIv).imageUrl)
    }
}
