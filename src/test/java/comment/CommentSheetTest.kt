/*
 * Drives the note comment sheet end to end under Robolectric, against the in-memory Backend store
 * and the tracker's event log. openSheet() resets both, signs in as u9, starts DetailFeedActivity,
 * hands n1 to its linker's component so the comment list is shown, and keeps the latest dialog as
 * the sheet; close() dismisses it and signs out. Tests act through taps, long-press menus and the
 * sheet's own event subject. They then check the RecyclerView's rows, the Backend store and the
 * comment count on the note's item. Each action is followed by idle(), and each read of the list
 * first forces a layout so its rows exist as child views.
 */
package comment

import account.UserInfo
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.comment.event.CommentEvent
import backend.Backend
import com.drakeet.multitype.ItemViewBinder
import com.xingin.account.AccountManager
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.AtUserInfo
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.detail.page.DetailFeedLinker
import commentevent.ShowCommentListEvent
import eventbus.AppEventBus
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import shareevent.ShareTarget
import sharesdk.ShareSdk
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.io.File
import shareevent.ShareTargetEvent

/** Opens note n1's comment sheet from the launcher, as the page's comment button does. */
@RunWith(RobolectricTestRunner::class)
class CommentSheetTest {
    class Page : Activity()

    private lateinit var activity: DetailFeedActivity
    private lateinit var sheet: android.app.Dialog
    /**
     * Looked up again on every use, and the !! throws if the current sheet has no recyclerView.
     */
    private val list get() = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
    /**
     * Read through Backend.store on every use rather than held; tests both change seeded comments
     * through it and check what was posted.
     */
    private val comments get() = Backend.store.comments

    @Before
    fun openSheet() {
        // Store and tracker are cleared first so the comment counts and tracked events that tests
        // check come from this test alone.
        Backend.reset()
        TrackerUploader.clear()
        signIn("u9", "Kim")
        // setup() takes the activity through create, start and resume, so the page is on screen
        // before the sheet opens.
        activity = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        val page = activity.linker!!
        page.component.showCommentListEvents().a(ShowCommentListEvent(Backend.store.note("n1")))
        idle()
        // The sheet is whatever dialog Robolectric saw last once the looper has run the show
        // request.
        sheet = ShadowDialog.getLatestDialog()
        // With no animator, changed rows are rebound at once instead of animating, so child views
        // read right after a click already show the new data.
        list.itemAnimator = null
    }

    @After
    fun close() {
        sheet.dismiss()
        // Dismiss callbacks run here, before the account is logged out.
        idle()
        AccountManager.logout()
    }

    @Test
    fun sheetOpensAtSeventyPercentWithTheFirstPageOfComments() {
        val bottomSheet = sheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        // The bottom sheet's height must be 70% of the screen height, truncated, so a 1000-pixel
        // screen gives 700.
        assertEquals((activity.resources.displayMetrics.heightPixels * 0.7).toInt(), bottomSheet.layoutParams.height)
        val shown = texts()
        assertTrue(shown.containsAll(listOf("Which lake is this? Looks lovely.", "Lake Como, by the north shore.", "View 2 more replies",
            "What did you bring to eat?", "Load more comments")))
        // This text belongs to the second page, so it must not show before "Load more comments" is
        // tapped.
        assertFalse(shown.contains("Saved for later."))
        // idle() only runs tasks already due; impressions are read after the main looper's clock
        // has moved 300 ms on.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        val seen = TrackerUploader.events.filter { it.part<TrackerModel.Event.Builder>()?.action == TrackerModel.NormalizedAction.impression }
            .mapNotNull { it.part<TrackerModel.NoteCommentTarget.Builder>()?.commentId }
        assertTrue(seen.contains("c1"))
    }

    @Test
    fun loadMoreAddsTheNextPage() {
        click(row("Load more comments"))
        assertTrue(texts().contains("Saved for later."))
        // Once the last page is in, the load-more row is gone.
        assertFalse(texts().contains("Load more comments"))
    }

    @Test
    fun theRestOfAReplyThreadLoadsInPlace() {
        click(row("View 2 more replies"))
        val shown = rows()
        // The two loaded replies must sit directly after the reply that was already shown, in this
        // order, not at the end of the list.
        assertEquals(shown.indexOf("Lake Como, by the north shore.") + 1, shown.indexOf("Thanks for asking, I wondered too."))
        assertEquals(shown.indexOf("Lake Como, by the north shore.") + 2, shown.indexOf("Thank you!"))
        assertFalse(shown.contains("View 2 more replies"))
    }

    @Test
    fun aLikeChangesTheCountOnScreenAndInTheBackendAndAgainOnASecondTap() {
        click(row("Love the basket!", R.id.commentLike))
        // c2 starts at 2 likes: the first tap shows ♥ 3 and stores 3, and the second tap takes it
        // back to ♡ 2, so one button both likes and unlikes.
        assertEquals("♥ 3", likes("Love the basket!"))
        assertEquals(3, comments.first { it.id == "c2" }.likeCount)
        click(row("Love the basket!", R.id.commentLike))
        assertEquals("♡ 2", likes("Love the basket!"))
        assertEquals(2, comments.first { it.id == "c2" }.likeCount)
    }

    @Test
    fun aSignedOutLikeAsksToLogInAndChangesNothing() {
        // Registering the login link against Page makes the login request visible as a started
        // activity.
        Routers.register("xhsdiscover://login", Page::class.java)
        AccountManager.logout()
        click(row("Love the basket!", R.id.commentLike))
        // nextStartedActivity takes the intent off Robolectric's queue, so each intent can be
        // checked once.
        assertEquals(Page::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(2, comments.first { it.id == "c2" }.likeCount)
        assertEquals("♡ 2", likes("Love the basket!"))
    }

    @Test
    fun aReplyIsPostedUnderItsCommentAndKeptByTheBackend() {
        click(row("Love the basket!", R.id.commentReply))
        // The hint names Ava, the author of c2, so the reply is aimed at that comment.
        assertEquals("Reply @Ava", input().hint.toString())
        input().setText("Same here")
        click(sheet.findViewById(R.id.commentSend)!!)
        val shown = rows()
        assertEquals(shown.indexOf("Love the basket!") + 1, shown.indexOf("Same here"))
        val posted = comments.last()
        // The stored comment links to c2 through targetComment and is written by the signed-in
        // user.
        assertEquals("Same here" to "c2", posted.content to posted.targetComment?.id)
        assertEquals("u9", posted.user?.userid)
        // The input is cleared after a successful send.
        assertEquals("", input().text.toString())
    }

    @Test
    fun aNewCommentGoesBelowThePinnedCommentAndItsReplies() {
        // The seeded comment is changed in the store, and a refresh event makes the sheet reload
        // it as pinned.
        comments.first { it.id == "c1" }.sticky = true
        sheetActions().a(CommentEvent.CommentRefreshEvent)
        idle()
        input().setText("Lovely")
        click(sheet.findViewById(R.id.commentSend)!!)
        val shown = rows()
        // The new comment lands right after the pinned comment's shown reply, not at the top of
        // the list.
        assertEquals(shown.indexOf("Lake Como, by the north shore.") + 1, shown.indexOf("Lovely"))
    }

    @Test
    fun aPostedCommentCountsOnTheNotesItem() {
        input().setText("Lovely")
        click(sheet.findViewById(R.id.commentSend)!!)
        // The note's item count goes from 9 to "10" after one post.
        assertEquals("10", itemCount())
    }

    @Test
    fun anEmptyCommentIsNotSent() {
        input().setText("")
        click(sheet.findViewById(R.id.commentSend)!!)
        // The seeded store holds twelve comments, so an unchanged size means nothing was sent.
        assertEquals(12, comments.size)
    }

    @Test
    fun aMentionPickedIsInsertedAndKeptForTheNote() {
        sheetActions().a(CommentEvent.AtUserEvent(AtUserInfo("u3", "Ava")))
        idle()
        // The mention is inserted as "@" plus the nickname and a trailing space.
        assertEquals("@Ava ", input().text.toString())
        // The mention is also saved in a named local store under the note id, and its entry must
        // contain the user id.
        assertTrue(storage.LocalStore.getStore("r10_at_user_info_map").getString("n1", "").contains("u3"))
    }

    @Test
    fun aPickedEmojiAndPictureGoOutWithTheComment() {
        val picture = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "lake.png")
        // A seed image is copied into the app's pictures folder so the picture picker can list it
        // as "lake.png".
        activity.assets.open("seed/note_a_1.png").use { png -> picture.outputStream().use { png.copyTo(it) } }
        input().setText("Nice ")
        click(sheet.findViewById(R.id.commentEmoji)!!)
        choose("😀")
        click(sheet.findViewById(R.id.commentPicture)!!)
        choose("lake.png")
        click(sheet.findViewById(R.id.commentSend)!!)
        val posted = comments.last()
        // The chosen emoji is appended to the text already typed.
        assertEquals("Nice 😀", posted.content)
        assertEquals(1, posted.pictures?.size)
        assertTrue(row("Nice 😀", R.id.commentImage).isShown)
    }

    @Test
    fun theHeaderCountsTheRepliesOfTheCommentShown() {
        sheetActions().a(CommentEvent.CommentCountEvent(commentevent.CommentCountType.COMMENT_COUNT_SECONDARY_BELOW_PRIMARY, 3))
        idle()
        // The header shows the count carried by the event, here 3.
        assertEquals("3 replies", sheet.findViewById<TextView>(R.id.titleTv)!!.text.toString())
    }

    @Test
    fun theNoteAuthorPinsACommentAndItComesFirst() {
        // Signing in as u1 gives the note author's menu, which offers pinning.
        signIn("u1", "Mia")
        menu("The light in the second photo is great.", "Pin to top")
        assertTrue(comments.first { it.id == "c4" }.sticky)
        assertEquals("The light in the second photo is great.", rows().first())
        // Pinning a second comment while one is pinned brings up a dialog, and its positive button
        // confirms.
        menu("Love the basket!", "Pin to top")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // After confirming, c2 is the only pinned comment, so c4 lost its pin.
        assertEquals(listOf("c2"), comments.filter { it.sticky }.map { it.id })
    }

    @Test
    fun aCommenterDeletesTheirComment() {
        // Zoe wrote c3, so her menu offers Delete.
        signIn("u4", "Zoe")
        menu("Going there next weekend.", "Delete")
        assertFalse(texts().contains("Going there next weekend."))
        assertNull(comments.firstOrNull { it.id == "c3" })
        // Deleting one comment takes the note's count from 9 to 8, in the store and on the item.
        assertEquals(8, Backend.store.note("n1")!!.commentsCount)
        assertEquals("8", itemCount())
    }

    @Test
    fun aDeletedCommentTakesItsRepliesOffTheNotesCountAndADeletedReplyOnlyItself() {
        signIn("u2", "Leo")
        click(row("View 2 more replies"))
        menu("Thank you!", "Delete")
        assertEquals(8L to "8", Backend.store.note("n1")!!.commentsCount to itemCount())
        menu("Which lake is this? Looks lovely.", "Delete")
        // The reply costs one (9 to 8); the top comment then takes itself and its two remaining
        // replies, so 8 - 3 = 5.
        assertEquals(5L to "5", Backend.store.note("n1")!!.commentsCount to itemCount())
    }

    @Test
    fun aTapOnTheCommenterOpensTheirProfile() {
        Routers.register("xhsdiscover://other_user_page", Page::class.java)
        click(row("Love the basket!", R.id.commentUser))
        // The profile request carries the commenter's id, u3 for c2.
        assertEquals("u3", shadowOf(activity).nextStartedActivity.getStringExtra("uid"))
    }

    @Test
    fun aPictureAndAGoToPostTapOpenTheirPages() {
        Routers.register("xhsdiscover://comment_image", Page::class.java)
        Routers.register("xhsdiscover://post_note", Page::class.java)
        comments.first { it.id == "c2" }.apply {
            pictures = listOf(commentmodel.CommentPicture("asset:///seed/note_a_1.png"))
            goToPostLink = "xhsdiscover://post_note?topic=picnic"
        }
        // The refresh makes the sheet rebind c2 with its new picture and post link.
        sheetActions().a(CommentEvent.CommentRefreshEvent)
        idle()
        click(row("Love the basket!", R.id.commentImage))
        val picture = shadowOf(activity).nextStartedActivity
        assertEquals("c2" to "asset:///seed/note_a_1.png", picture.getStringExtra("comment_id") to picture.getStringExtra("url"))
        click(row("Love the basket!", R.id.commentGoToPost))
        // The go-to-post tap opens the stored link as the intent's data.
        assertEquals("xhsdiscover://post_note?topic=picnic", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theCloseIconClosesTheSheet() {
        click(sheet.findViewById(R.id.closeIcon)!!)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun theCommentPageEndsWhenTheSheetClosesNotWhenItOpens() {
        val pageEnds = {
            TrackerUploader.events.filter { it.part<TrackerModel.Page.Builder>()?.pageInstance == TrackerModel.PageInstance.note_comment_page }
                .mapNotNull { it.part<TrackerModel.Event.Builder>() }.filter { it.action == TrackerModel.NormalizedAction.page_end }.map { it.pointId }
        }
        // Nothing of the comment page has ended while the sheet is open.
        assertEquals(emptyList<Int>(), pageEnds())
        sheet.dismiss()
        idle()
        // Closing the sheet ends the comment page under two point ids; they are sorted so the
        // order they were sent in does not matter.
        assertEquals(listOf(0, 1175), pageEnds().sorted())
    }

    @Test
    fun aChatChosenForACommentGetsTheShareLayer() {
        AppEventBus.post(ShareTargetEvent(ShareTarget(emptyList(), "friend", "n1", true)))
        idle()
        // A share target with no user ids brings up no share layer.
        assertNull(sheet.findViewById(R.id.shareCommentLayer))
        AppEventBus.post(ShareTargetEvent(ShareTarget(listOf("u2"), "friend", "n1", true)))
        idle()
        assertTrue(sheet.findViewById<View>(R.id.shareCommentLayer)!!.isShown)
    }

    @Test
    fun sendOnTheShareLayerSharesTheNoteToThatChat() {
        ShareSdk.shares.clear()
        AppEventBus.post(ShareTargetEvent(ShareTarget(listOf("u2"), "friend", "n1", true)))
        idle()
        click(sheet.findViewById(R.id.shareCommentSend)!!)
        // Share compares by value, so the list must hold exactly one friends share of n1 to u2.
        assertEquals(listOf(ShareSdk.Share(ShareSdk.FRIENDS, "n1", "u2")), ShareSdk.shares)
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.pointId == 28919 })
        // After sending, the share layer is taken out of the sheet.
        assertNull(sheet.findViewById(R.id.shareCommentLayer))
    }

    private fun signIn(id: String, name: String) = AccountManager.login(UserInfo().apply { userid = id; nickname = name })

    /**
     * The cast fails with ClassCastException if the latest dialog is not the note detail comment
     * dialog.
     */
    private fun sheetActions(): fq4.h_2<CommentEvent> =
        (sheet as app.notedetail.NoteDetailCommentListDialog).provideCommentActionSubject()

    private fun menu(comment: String, item: String) {
        // A long press opens the comment's action menu as a new dialog.
        row(comment).performLongClick()
        idle()
        choose(item)
    }

    /** Taps item in the list of the dialog shown last. */
    private fun choose(item: String) {
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // first throws NoSuchElementException if no menu entry equals item.
        val at = (0 until menu.listView.adapter.count).first { menu.listView.adapter.getItem(it) == item }
        // A null view is enough here; the position and id both pick the entry.
        menu.listView.performItemClick(null, at, at.toLong())
        idle()
    }

    private fun input() = sheet.findViewById<EditText>(R.id.mContentET)!!

    /** The comment count of the note's item. */
    private fun itemCount() = activity.findViewById<View>(R.id.commentLayout).findViewById<TextView>(R.id.noteCommentTV).text.toString()

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * The !! throws if the matching row lacks a view with that id.
     */
    private fun row(text: String, id: Int): View = row(text).findViewById(id)!!

    private fun likes(text: String) = (row(text, R.id.commentLike) as TextView).text.toString()

    /** The row of the list that shows text. */
    private fun row(text: String): View {
        layout()
        // Only rows that are laid out exist as children; first throws if no row has a visible text
        // equal to text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    }

    /** The comments in the list, in order. */
    private fun rows(): List<String> {
        layout()
        // Rows without a comment content view, such as load-more rows, are skipped.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.commentContent)?.text?.toString() }
    }

    private fun texts(): List<String> {
        layout()
        return texts(list)
    }

    private fun layout() {
        list.requestLayout()
        // A 1080 by 6000 exact box is forced so that the RecyclerView lays out and binds enough
        // rows for the tests to find them as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
    }

    /**
     * Runs the main looper's tasks that are already due, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(view: View): List<String> = when {
        // Text under a view that is gone or invisible is left out, so hidden rows and links do not
        // count as shown.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
