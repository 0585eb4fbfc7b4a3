/*
 * Checks the tracking events that the two image-browser trackers send, reading each one back from
 * TrackerUploader, which keeps uploaded events in order and is cleared before every test. A
 * tracker is built from an Intent whose note_id, comment_id and browser_config extras fill the
 * parts of its events. Each test inspects the builder parts of the last events recorded.
 */
package browser.image

import android.content.Intent
import channel.PageTrackName
import com.xingin.entities.ImageBean
import com.xingin.entities.imagebrowser.CommonImageBrowserConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracker.TrackerModel
import xytrack.TrackerUploader

@RunWith(RobolectricTestRunner::class)
class ImageBrowserTrackingTest {

    @Before
    fun reset() = TrackerUploader.clear()

    /**
     * last() throws on an empty list, so a test fails here if its call uploaded nothing.
     */
    private fun lastEvent() = TrackerUploader.events.last()

    @Test
    fun theCommentImagePageTracksItsViewWithTheCommentAndNote() {
        // The FOLLOW page name is expected to become the follow_feed channel type, and the comment
        // extra info supplies the scene type reply_view.
        val config = CommonImageBrowserConfig(PageTrackName.FOLLOW, CommonImageBrowserConfig.ImageCommentExtraInfo("reply_view"))
        val tracker = CommentImageTracker(Intent().putExtra("note_id", "n1").putExtra("comment_id", "c1").putExtra("browser_config", config))
        tracker.startTracking()
        val event = lastEvent()
        assertEquals(29244, event.part<TrackerModel.Event.Builder>()!!.pointId)
        assertEquals(TrackerModel.NormalizedAction.pageview, event.part<TrackerModel.Event.Builder>()!!.action)
        assertEquals("c1", event.part<TrackerModel.NoteCommentTarget.Builder>()!!.commentId)
        assertEquals("reply_view", event.part<TrackerModel.NoteCommentTarget.Builder>()!!.commentSceneType_)
        assertEquals("n1", event.part<TrackerModel.NoteTarget.Builder>()!!.noteId)
        assertEquals("follow_feed", event.part<TrackerModel.Index.Builder>()!!.channelType)

        // Each map entry becomes its own event, in the map's insertion order, with its value as
        // keyword, so the last two events hold sofa and then lamp.
        tracker.trackEntries(mapOf(0 to "sofa", 1 to "lamp"))
        assertEquals(listOf("sofa", "lamp"), TrackerUploader.events.takeLast(2).map { it.part<TrackerModel.Index.Builder>()!!.keyword })
    }

    @Test
    fun withoutIdsOrConfigTheCommentImagePageSendsPlaceholders() {
        // With no extras the defaults fill in: point 29245 for the index event, scene
        // comment_view, channel other, while 3 goes straight to pageIndex.
        CommentImageTracker(Intent()).createIndexTracker(3).track()
        val event = lastEvent()
        assertEquals(29245, event.part<TrackerModel.Event.Builder>()!!.pointId)
        assertEquals(3, event.part<TrackerModel.Page.Builder>()!!.pageIndex)
        assertEquals("comment_view", event.part<TrackerModel.NoteCommentTarget.Builder>()!!.commentSceneType_)
        assertEquals("other", event.part<TrackerModel.Index.Builder>()!!.channelType)
        CommentImageTracker(Intent()).trackView()
        // Without a comment_id extra, the view event carries the literal string comment_id in that
        // field instead of leaving it empty.
        assertEquals("comment_id", lastEvent().part<TrackerModel.NoteCommentTarget.Builder>()!!.commentId)
    }

    @Test
    fun anAiSearchImageClickIsTrackedAtItsOneBasedPosition() {
        val config = CommonImageBrowserConfig(chatSearchExtraInfo = CommonImageBrowserConfig.ChatSearchExtraInfo("m1", "conv1"))
        val image = ImageBean().apply { id = "n7" }
        // Index 0 is reported as position 1; the message and conversation ids come from the
        // chat-search config, and the note id comes from the image's id.
        ImageBrowserTracker(Intent().putExtra("browser_config", config)).buildImageTracking(0, image).track()
        val event = lastEvent()
        assertEquals(39370, event.part<TrackerModel.Event.Builder>()!!.pointId)
        assertEquals(1, event.part<TrackerModel.Index.Builder>()!!.position)
        assertEquals("m1", event.part<TrackerModel.MessageTarget.Builder>()!!.msgId)
        assertEquals("conv1", event.part<TrackerModel.SearchTarget.Builder>()!!.conversationId)
        assertEquals("n7", event.part<TrackerModel.NoteTarget.Builder>()!!.noteId)
    }
}
