/*
 * Runs the comment panel of a video note end to end under Robolectric against the in-memory
 * Backend. open() resets the store and signs in. It seeds two replies under c12 and four older
 * top-level comments and raises n3's count by six to match. It then launches DetailFeedActivity on
 * n3 through an intent and taps the comment button, and every test works on the dialog that opens.
 * Checks read the panel's RecyclerView after a forced layout, the Backend store, and the comment
 * button on the page. Backend answers arrive through the main looper, so every action is followed
 * by idle() before any assertion.
 */
package comment

import account.UserInfo
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.AtUserInfo
import com.xingin.matrix.R
import com.xingin.matrix.comment.list.VideoCommentListDialog
import com.xingin.matrix.detail.page.DetailFeedActivity
import commentmodel.CommentInfo
import commentmodel.CommentPicture
import commentmodel.CommentUser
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
import org.robolectric.shadows.ShadowToast
import eventbus.EventBus
import page.PageIntent
import shareevent.ShareTarget
import shareevent.ShareTargetEvent
import sharesdk.ShareSdk
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.time.Duration

/** The comment panel of the launcher's video note n3 (by Ava, u3), opened from its comment button. */
@RunWith(RobolectricTestRunner::class)
class VideoCommentPanelTest {
    class Page : Activity()

    private lateinit var page: ActivityController<DetailFeedActivity>
    private lateinit var panel: VideoCommentListDialog
    private val list get() = panel.findViewById<RecyclerView>(R.id.recyclerView)!!
    private val comments get() = Backend.store.comments

    @Before
    fun open() {
        Backend.reset()
        TrackerUploader.clear()
        signIn("u9", "Kim")
        // Replies under c12 (its first one comes with the page) and more comments than a page holds.
        (1..2).forEach { comments.add(comment("r$it", "Reply $it", 90L + it, "c12")) }
        (1..4).forEach { comments.add(comment("m$it", "More $it", 70L - it)) }
        // With the six added, the button reads "Comments 8", so the note started at 2.
        Backend.store.note("n3")!!.commentsCount += 6
        // The note id goes in the launch intent, so the page opens on n3.
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity::class.java).putExtra(PageIntent.NOTE_ID, "n3")
        page = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup()
        idle()
        page.get().findViewById<View>(R.id.videoFeedComment).performClick()
        idle()
        // The cast fails if the latest dialog is not the video comment panel.
        panel = ShadowDialog.getLatestDialog() as VideoCommentListDialog
        list.itemAnimator = null
    }

    @After
    fun close() {
        panel.dismiss()
        idle()
        // The activity controller is ended explicitly, so each test starts from a fresh page.
        page.pause().stop().destroy()
        AccountManager.logout()
    }

    @Test
    fun theButtonOpensThePanelWithTheFirstPageOfComments() {
        assertEquals("Comments 8", page.get().findViewById<TextView>(R.id.videoFeedComment).text.toString())
        val shown = texts()
        // The More comments, timed 69 down to 66, are paged newest first, so "More 4" is left for
        // the second page.
        assertTrue(shown.containsAll(listOf("Which river is it?", "Reply 1", "View 1 more replies", "Nice pace!", "Load more comments")))
        assertFalse(shown.contains("More 4"))
        // The ARGB literal is a Long in Kotlin, and toInt() makes it comparable with the Int hint
        // color.
        assertEquals(0xFF999999.toInt(), input().currentHintTextColor)
        val points = TrackerUploader.events.mapNotNull { it.part<TrackerModel.Event.Builder>() }
        // Opening the panel must log a pageview under point 1171 and an event on an image button.
        assertTrue(points.any { it.pointId == 1171 && it.action == TrackerModel.NormalizedAction.pageview })
        assertTrue(points.any { it.targetType == TrackerModel.TargetType.image_button })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val seen = TrackerUploader.events.filter { it.part<TrackerModel.Event.Builder>()?.action == TrackerModel.NormalizedAction.impression }
            .mapNotNull { it.part<TrackerModel.NoteCommentTarget.Builder>()?.commentId }
        assertTrue(seen.contains("c12"))
    }

    @Test
    fun thePanelReloadsWhenThePageComesBack() {
        comments.add(comment("m0", "Posted meanwhile", 100))
        // Pausing and resuming the page makes the panel reload; at time 100 the new comment is the
        // newest and comes first.
        page.pause().resume()
        idle()
        assertEquals("Posted meanwhile", rows().first())
    }

    @Test
    fun loadMoreAndTheRestOfAThreadCome() {
        click(row("Load more comments"))
        assertTrue(texts().contains("More 4"))
        // After the first load, c12's thread still has one reply to fetch, Reply 2, which must
        // come right after Reply 1.
        click(row("View 1 more replies"))
        val shown = rows()
        assertEquals(shown.indexOf("Reply 1") + 1, shown.indexOf("Reply 2"))
    }

    @Test
    fun aLikeChangesTheCountAndASignedOutOneAsksToLogIn() {
        click(row("Nice pace!", R.id.commentLike))
        assertEquals("♥ 2", (row("Nice pace!", R.id.commentLike) as TextView).text.toString())
        // c11 goes from 1 to 2 likes.
        assertEquals(2, comments.first { it.id == "c11" }.likeCount)
        Routers.register("xhsdiscover://login", Page::class.java)
        AccountManager.logout()
        click(row("Which river is it?", R.id.commentLike))
        assertEquals(Page::class.java.name, shadowOf(page.get()).nextStartedActivity.component?.className)
        // The signed-out tap opens login and leaves c12's likes at 0.
        assertEquals(0, comments.first { it.id == "c12" }.likeCount)
    }

    @Test
    fun aSentCommentAppearsAndAnEmptyOneIsRefused() {
        click(input())
        // Tapping the input logs a comment_input event.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.targetType == TrackerModel.TargetType.comment_input })
        input().setText("")
        click(panel.findViewById(R.id.commentSend)!!)
        // The store holds the twelve seeded comments plus the six from open(), so 18 means nothing
        // was sent.
        assertEquals(18, comments.size)
        input().setText("Great video")
        click(panel.findViewById(R.id.commentSend)!!)
        // A new top-level comment shows first in the panel.
        assertEquals("Great video", rows().first())
        assertEquals("Great video" to "u9", comments.last().content to comments.last().user?.userid)
        assertEquals("", input().text.toString())
    }

    @Test
    fun theItemCountsTheCommentsThePanelPosts() {
        for (text in listOf("Great video", "Again")) {
            input().setText(text)
            click(panel.findViewById(R.id.commentSend)!!)
        }
        // Two sends take the note from 8 to 10.
        assertEquals(10L, Backend.store.note("n3")!!.commentsCount)
        panel.dismiss()
        idle()
        // The button text is read after the panel is closed and the looper has run.
        assertEquals("Comments 10", page.get().findViewById<TextView>(R.id.videoFeedComment).text.toString())
    }

    @Test
    fun aRefusedSendKeepsTheTextAndSaysWhy() {
        AccountManager.logout()
        input().setText("Hello")
        click(panel.findViewById(R.id.commentSend)!!)
        assertEquals("not signed in", ShadowToast.getTextOfLatestToast())
        // On a refused send the typed text stays in the input, and the toast gives the reason.
        assertEquals("Hello", input().text.toString())
        assertEquals(18, comments.size)
    }

    @Test
    fun aReplyGoesUnderItsComment() {
        click(row("Nice pace!", R.id.commentReply))
        // The hint names Mia, the author of c11.
        assertEquals("Reply @Mia", input().hint.toString())
        input().setText("Thanks")
        click(panel.findViewById(R.id.commentSend)!!)
        assertEquals("c11", comments.last().targetComment?.id)
        assertEquals(rows().indexOf("Nice pace!") + 1, rows().indexOf("Thanks"))
    }

    @Test
    fun aMentionPickedIsInsertedAndKept() {
        panel.getAtUserSubject().a(AtUserInfo("u2", "Leo"))
        idle()
        assertEquals("@Leo ", input().text.toString())
        // The mention is saved under note n3 in a named local store.
        assertTrue(storage.LocalStore.getStore("r10_at_user_info_map").getString("n3", "").contains("u2"))
    }

    @Test
    fun theAuthorPinsACommentAndItComesFirst() {
        // Ava wrote n3, so signing in as u3 gives the author's menu.
        signIn("u3", "Ava")
        menu("Nice pace!", "Pin to top")
        assertTrue(comments.first { it.id == "c11" }.sticky)
        assertEquals("Nice pace!", rows().first())
        // A successful pin also shows this toast.
        assertEquals("Pinned to top", ShadowToast.getTextOfLatestToast())
        menu("Nice pace!", "Unpin")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(comments.first { it.id == "c11" }.sticky)
    }

    @Test
    fun aCommenterDeletesTheirComment() {
        signIn("u2", "Leo")
        menu("Which river is it?", "Delete")
        assertFalse(texts().contains("Which river is it?"))
        assertTrue(comments.none { it.id == "c12" || it.targetComment?.id == "c12" })
        // Its two replies go with it.
        assertEquals(5L, Backend.store.note("n3")!!.commentsCount)
        // The button shows 8 - 1 - 2 = 5.
        assertEquals("Comments 5", page.get().findViewById<TextView>(R.id.videoFeedComment).text.toString())
    }

    @Test
    fun theRestOfAThreadCountsOnlyItsOwnReplies() {
        (3..12).forEach { comments.add(comment("r$it", "Reply $it", 90L + it, "c12")) }
        // s1 adds a reply under c11, so the panel also has a reply link for a second thread.
        comments.add(comment("s1", "Thanks!", 85, "c11"))
        page.pause().resume()
        idle()
        // c12 now has twelve replies and one comes with the page, so the link reads 11; one load
        // brings five more and leaves "View 6 more replies".
        click(row("View 11 more replies"))
        click(row("View 6 more replies"))
        // After c12's thread is loaded again, a one-reply link must still show, so the other
        // thread's count is left alone.
        assertTrue(texts().contains("View 1 more replies"))
    }

    @Test
    fun aPictureAndAGoToPostTapOpenTheirPages() {
        Routers.register("xhsdiscover://comment_image", Page::class.java)
        Routers.register("xhsdiscover://post_note", Page::class.java)
        // A reply with a picture, added under c11, checks that pictures open for replies too.
        comments.add(comment("s1", "Mine", 85, "c11").apply { pictures = listOf(CommentPicture("asset:///seed/note_a_1.png")) })
        page.pause().resume()
        idle()
        click(row("Which river is it?", R.id.commentImage))
        val picture = shadowOf(page.get()).nextStartedActivity
        // c12's picture comes from the seed data, so the intent carries that URL with c12's id.
        assertEquals("c12" to "asset:///seed/video_c_cover.png", picture.getStringExtra("comment_id") to picture.getStringExtra("url"))
        click(row("Mine", R.id.commentImage))
        assertEquals("s1", shadowOf(page.get()).nextStartedActivity.getStringExtra("comment_id"))
        click(row("Nice pace!", R.id.commentGoToPost))
        assertEquals("xhsdiscover://post_note?topic=running", shadowOf(page.get()).nextStartedActivity.dataString)
    }

    @Test
    fun aCommentSharedToAChatGetsTheShareLayerThatSendsTheNoteThere() {
        Routers.register("xhsdiscover://im/share_target", Page::class.java)
        menu("Nice pace!", "Share")
        // Choosing Share opens the share-target page with the comment's id.
        assertEquals("c11", shadowOf(page.get()).nextStartedActivity.getStringExtra("comment_id"))
        ShareSdk.shares.clear()
        EventBus.post(ShareTargetEvent(ShareTarget(listOf("u2"), "friend", "n3", true)))
        idle()
        // Once a chat is chosen, the share layer's send button shares the note to it.
        click(panel.findViewById(R.id.shareCommentSend)!!)
        assertEquals(listOf(ShareSdk.Share(ShareSdk.FRIENDS, "n3", "u2")), ShareSdk.shares)
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.pointId == 28673 })
    }

    @Test
    fun aTapOnTheCommenterOpensTheirProfile() {
        Routers.register("xhsdiscover://other_user_page", Page::class.java)
        click(row("Nice pace!", R.id.commentUser))
        assertEquals("u1", shadowOf(page.get()).nextStartedActivity.getStringExtra("uid"))
    }

    /**
     * Builds a comment on n3 written by Zoe (u4); time orders the list, and a non-null target
     * links it as a reply.
     */
    private fun comment(id: String, text: String, at: Long, target: String? = null) = CommentInfo().apply {
        this.id = id; noteId = "n3"; content = text; time = at
        user = CommentUser().apply { userid = "u4"; nickname = "Zoe" }
        // The target is a bare CommentInfo that carries only the id.
        targetComment = target?.let { CommentInfo().also { it.id = target } }
    }

    private fun signIn(id: String, name: String) = AccountManager.login(UserInfo().apply { userid = id; nickname = name })

    private fun menu(comment: String, item: String) {
        row(comment).performLongClick()
        idle()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // first throws NoSuchElementException if no menu entry equals item.
        val at = (0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it) == item }
        menu.listView.performItemClick(null, at, at.toLong())
        idle()
    }

    private fun input() = panel.findViewById<EditText>(R.id.mContentET)!!

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun row(text: String, id: Int): View = row(text).findViewById(id)!!

    private fun row(text: String): View {
        layout()
        // Only laid-out rows are children; first throws if no row shows that text visibly.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    }

    private fun rows(): List<String> {
        layout()
        // Rows without comment content, such as load-more rows, are skipped.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.commentContent)?.text?.toString() }
    }

    private fun texts(): List<String> {
        layout()
        return texts(list)
    }

    private fun layout() {
        list.requestLayout()
        // The forced 1080 by 6000 layout binds enough rows for the tests to find them as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
    }

    /** Lets the backend's answers land on the main thread. */
    private fun idle() {
        // Four rounds let answers that are posted only after earlier ones have run also land.
        repeat(4) {
            // The real-time pause gives backend work on other threads a chance to post to the main
            // looper.
            Thread.sleep(5)
            // idleFor moves the looper's clock 50 ms on, so tasks posted with short delays also
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun texts(view: View): List<String> = when {
        // Views that are not visible add no text, so hidden links and rows do not count as shown.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
