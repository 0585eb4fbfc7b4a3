/*
 * Robolectric tests of the vote sticker on video note n4. The tests cover when it shows, voting,
 * the login needed for a signed-out vote, the author's statistics sheet, and landscape. open logs
 * in a user (an empty id means signed out), launches DetailFeedActivity on n4, advances the looper
 * 200 ms and caches the first list item. play then advances virtual time, which moves the video's
 * position and with it the sticker's visibility. sticker looks the view up again in that item on
 * every read. Assertions compare visible texts in tree order, the counts in Backend.store, and
 * tracker events filtered by action and target type.
 */
package app.feed.vote

import account.UserInfo
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.xingin.account.AccountManager
import com.xingin.entities.VoteStickerOptionBean
import com.xingin.login.activity.WelcomeActivity
import com.xingin.matrix.R
import com.xingin.matrix.detail.item.video.player.VideoItemPlayerView
import com.xingin.matrix.detail.page.DetailFeedActivity
import com.xingin.matrix.detail.vote.VideoVoteStickerStatisticsDialog
import login.LoginValidator
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import page.PageIntent
import tracker.TrackerModel
import xytrack.TrackerUploader
import java.time.Duration

/** The vote sticker of video note n4 (by u1), played from the launcher. */
@RunWith(RobolectricTestRunner::class)
class VoteStickerTest {
    /**
     * This is nullable so that close still runs when a test fails before open builds the page.
     */
    private var page: ActivityController<DetailFeedActivity>? = null
    /**
     * open sets this field. Reading sticker before open throws.
     */
    private lateinit var item: View

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
    }

    @After
    fun close() {
        // The safe calls skip teardown when no page was built. Logging out keeps the account from
        // carrying into the next test.
        page?.pause()?.stop()?.destroy()
        AccountManager.logout()
    }

    private fun open(userId: String) {
        // The user id alone decides the role: u1 is the note's author, u9 is a voter, and "" is
        // signed out.
        AccountManager.login(UserInfo().apply { userid = userId; nickname = "Kim" })
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity::class.java).putExtra(PageIntent.NOTE_ID, "n4")
        page = Robolectric.buildActivity(DetailFeedActivity::class.java, intent).setup()
        // The 200 ms let the list bind position 0 before the lookup below, which fails with !! if
        // the item is not bound.
        play(200)
        item = page!!.get().findViewById<RecyclerView>(R.id.detailFeedList).findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * idleFor moves the looper clock forward by ms and runs every task that falls due inside that
     * window. Video timing advances this way.
     */
    private fun play(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The walk is depth first and keeps only shown TextViews, so a hidden sticker gives an empty
     * list. Empty text views still add "", which is why the share slots read "" before a vote.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * single makes this fail unless exactly one view under the receiver matches the text.
     */
    private fun View.withText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    private val sticker get() = item.findViewById<ViewGroup>(R.id.matrix_video_feed_vote_sticker_view)

    /**
     * Events with no Event part are dropped, and so are events whose action or target type
     * differs.
     */
    private fun trackedOf(action: TrackerModel.NormalizedAction, target: TrackerModel.TargetType) = TrackerUploader.events.filter {
        it.part<TrackerModel.Event.Builder>()?.let { event -> event.action == action && event.targetType == target } == true
    }

    @Test
    fun theStickerShowsBetweenItsTimesInTheVideosFrame() {
        open("u9")
        // At 200 + 1500 = 1700 ms the sticker is not shown yet, but its frame ratio is already
        // set.
        play(1500)
        assertTrue(sticker.texts().isEmpty())
        assertEquals("0.75", (sticker.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        // At 2700 ms the sticker is shown. Before anyone votes, each option's share slot is an
        // empty text.
        play(1000)
        assertEquals(listOf("When do you walk?", "Before dinner", "", "After dinner", ""), sticker.texts())
        // At 6700 ms the sticker is hidden again.
        play(4000)
        assertTrue(sticker.texts().isEmpty())
        // Seen again (the video sought back), it comes in with one more impression.
        val shown = trackedOf(TrackerModel.NormalizedAction.impression, TrackerModel.TargetType.vote_sticker).size
        // Seeking to 3000 ms puts playback back inside the sticker's window, and 300 ms later it
        // shows again.
        item.findViewById<VideoItemPlayerView>(R.id.videoViewV2Wrapper).videoViewV2.player!!.seekTo(3000)
        play(300)
        assertEquals("When do you walk?", sticker.texts().first())
        val impressions = trackedOf(TrackerModel.NormalizedAction.impression, TrackerModel.TargetType.vote_sticker)
        assertEquals(shown + 1, impressions.size)
        // The new impression carries the sticker's vote id.
        assertEquals("v1", impressions.last().part<TrackerModel.VoteStickerTarget.Builder>()!!.voteId)
    }

    @Test
    fun aVoteCountsAndTheStickerShowsTheShares() {
        open("u9")
        // 200 + 2500 ms puts playback where the sticker shows.
        play(2500)
        // The label's parent, the option row, takes the click and not the label.
        sticker.withText("After dinner").let { (it.parent as View).performClick() }
        play(100)
        val stored = Backend.store.widgets["n4"]!!.voteStickers!!.single()
        // The seed holds 3 votes, 2 for Before dinner and 1 for After dinner. This vote makes it 2
        // and 2 with a total of 4, which the sticker then shows as 50% and 50%.
        assertEquals(listOf(2, 2), stored.voteOptions.map { it.count })
        assertEquals(4, stored.totalCount)
        assertEquals("u9", Backend.store.votes.last().user.id)
        assertEquals(listOf("When do you walk?", "Before dinner", "50%", "After dinner", "50%"), sticker.texts())
        val voted = trackedOf(TrackerModel.NormalizedAction.target_select_one, TrackerModel.TargetType.vote_sticker).single()
        assertEquals("After dinner", voted.part<TrackerModel.Index.Builder>()!!.objectLabel)
        // Voted once, a tap on an option votes no more.
        sticker.withText("Before dinner").let { (it.parent as View).performClick() }
        play(100)
        assertEquals(4, Backend.store.widgets["n4"]!!.voteStickers!!.single().totalCount)
    }

    @Test
    fun aVoteSignedOutAsksForTheLoginAndCountsOnceSignedIn() {
        // An empty user id opens the page signed out.
        open("")
        play(2500)
        sticker.withText("After dinner").let { (it.parent as View).performClick() }
        play(100)
        // The signed-out tap stores nothing: the total stays 3 and the shares stay blank.
        assertEquals(3, Backend.store.widgets["n4"]!!.voteStickers!!.single().totalCount)
        assertEquals(listOf("When do you walk?", "Before dinner", "", "After dinner", ""), sticker.texts())

        // The tap started an activity on the login link instead of voting.
        val login = shadowOf(page!!.get()).nextStartedActivity
        assertEquals(LoginValidator.LOGIN_LINK, login.dataString)
        Robolectric.buildActivity(WelcomeActivity::class.java, login).setup()
        // Logging in as u9 and idling lets the held vote go through, so the total goes from 3 to 4
        // and the last vote is u9's.
        AccountManager.login(UserInfo().apply { userid = "u9"; nickname = "Kim" })
        play(100)
        assertEquals(4, Backend.store.widgets["n4"]!!.voteStickers!!.single().totalCount)
        assertEquals("u9", Backend.store.votes.last().user.id)
    }

    @Test
    fun theAuthorSeesTheStatisticsAndTheVotersOfEachOption() {
        open("u1")
        play(2500)
        // The author sees shares without voting: 2 of 3 rounds to 67% and 1 of 3 to 33%. The
        // author also sees a Vote statistics entry.
        assertEquals(listOf("When do you walk?", "Before dinner", "67%", "After dinner", "33%", "Vote statistics"), sticker.texts())
        sticker.withText("Vote statistics").let { (it.parent as View).performClick() }
        play(200)
        val sheet = ShadowDialog.getLatestDialog()
        // rootView widens the search to the whole sheet, so both the header and the voter list are
        // in texts().
        val view = sheet.findViewById<View>(R.id.voteOptionScrollView).rootView
        // At first the Before dinner option's voters, Leo and Ava, are listed.
        assertEquals(listOf("Votes (3)", "2", "Before dinner", "1", "After dinner", "Leo", "Ava"), view.texts())
        assertTrue(trackedOf(TrackerModel.NormalizedAction.click, TrackerModel.TargetType.vote_sticker_statistics).isNotEmpty())
        // Another option shows its voters; a voter's tap is tracked.
        view.withText("After dinner").let { (it.parent.parent as View).performClick() }
        play(200)
        // The picked option draws at alpha 1 and the other at 0.4.
        assertEquals(listOf(0.4f, 1f), listOf("Before dinner", "After dinner").map { view.withText(it).alpha })
        assertEquals(listOf("Votes (3)", "2", "Before dinner", "1", "After dinner", "Kai"), view.texts())
        view.withText("Kai").let { (it.parent as View).performClick() }
        val user = trackedOf(TrackerModel.NormalizedAction.click, TrackerModel.TargetType.user).single()
        assertEquals("u5", user.part<TrackerModel.UserTarget.Builder>()!!.userId)
        // The click on a voter records both the user id and the label of the option being shown.
        assertEquals("After dinner", user.part<TrackerModel.Index.Builder>()!!.objectLabel)
        sheet.findViewById<View>(R.id.close).performClick()
        play(100)
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun withThreeOptionsTheStatisticsKeepTheirNumberedLabelsWhenTheCountsChange() {
        // The stored sticker is changed before open so that the page loads three options.
        val stored = Backend.store.widgets["n4"]!!.voteStickers!!.single()
        // The new option sets no count, so it shows 0 below.
        stored.voteOptions = stored.voteOptions + VoteStickerOptionBean().apply { optionId = "o3"; optionDesc = "Never" }
        open("u1")
        play(2500)
        sticker.withText("Vote statistics").let { (it.parent as View).performClick() }
        play(200)
        val sheet = ShadowDialog.getLatestDialog() as VideoVoteStickerStatisticsDialog
        val options = sheet.findViewById<View>(R.id.voteOptionScrollView)
        // With three options the labels read as these numbered strings and not as the option
        // descriptions.
        assertEquals(listOf("2", "选项1", "1", "选项2", "0", "选项3"), options.texts())
        stored.voteOptions[2].count = 1
        // The bean with the third option raised to 1 is handed to the sheet's voteSelectionSubject
        // paired with index 2.
        sheet.voteSelectionSubject.a(2 to stored)
        play(100)
        // The labels stay the same and only the third count changes, from 0 to 1.
        assertEquals(listOf("2", "选项1", "1", "选项2", "1", "选项3"), options.texts())
    }

    @Test
    fun inLandscapeTheAuthorIsToldToTurnThePhone() {
        // The qualifier is set before open so that the page starts in landscape.
        RuntimeEnvironment.setQualifiers("+land")
        open("u1")
        play(2500)
        sticker.withText("Before dinner").let { (it.parent as View).performClick() }
        play(200)
        // In landscape the author's tap opens no statistics sheet and shows a toast instead.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("Turn to portrait to see the vote statistics", ShadowToast.getTextOfLatestToast())
    }
}
