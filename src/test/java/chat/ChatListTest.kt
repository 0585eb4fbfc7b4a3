/*
 * Opens ChatListActivity the way the app does, by routing from a launched DetailFeedActivity and
 * starting the Intent that Robolectric records, then reads the rows of its RecyclerView and
 * deletes rows by tapping their delete button. Backend is reset before every test, and every
 * activity opened is destroyed afterwards. Each deletion is checked both on screen and in the
 * local MsgDbManager database, across chats, group chats, chat sets and box messages.
 */
package chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.MsgDbManager
import backend.Backend
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The message list, opened by its route from the launcher: its head, and deleting its rows. */
@RunWith(RobolectricTestRunner::class)
class ChatListTest {

    /**
     * Holds every controller started, launchers and lists alike, so close can destroy them all,
     * including the second pair that one test opens.
     */
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun clear() = Backend.reset()

    @After
    fun close() = pages.forEach { it.pause().stop().destroy() }

    private fun open(): ChatListActivity {
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().also { pages.add(it) }.get()
        Routers.build(ChatListActivity.ROUTE).open(launcher)
        // The route only records a started Intent on the launcher; nextStartedActivity takes it,
        // so the list starts with exactly what the route built.
        val page = Robolectric.buildActivity(ChatListActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().also { pages.add(it) }.get()
        // Idling runs the posted work, such as loading the list's data, before any row is read.
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun ChatListActivity.list() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView

    /** The text of each row on screen. */
    private fun ChatListActivity.rows(): List<String> = (0 until list().adapter!!.itemCount).map { position ->
        list().findViewHolderForAdapterPosition(position)!!.itemView.let { it.findViewById<TextView>(R.id.chatItemTitle) ?: it as TextView }.text.toString()
    }

    private fun ChatListActivity.delete(title: String) {
        // indexOf gives -1 for a title not on screen, and the holder lookup then finds nothing and
        // fails.
        val position = rows().indexOf(title)
        list().findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.chatItemDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each read opens its own MsgDbManager and closes it through use, even if the read throws.
     */
    private fun <T> db(read: (MsgDbManager) -> T): T = MsgDbManager(RuntimeEnvironment.getApplication()).use(read)

    @Test
    fun theListShowsItsHeadThenTheDeliveredChats() {
        assertEquals(listOf("Messages", "Leo", "Ava", "Picnic club", "System notifications", "Author helper"), open().rows())
    }

    @Test
    fun deletingAChatRemovesItFromTheListAndTheDatabase() {
        val page = open()
        page.delete("Leo")
        assertEquals(listOf("Messages", "Ava", "Picnic club", "System notifications", "Author helper"), page.rows())
        // After Leo's removal only the chat for u3 is left in the chats table.
        assertEquals(listOf("u3"), db { it.chats() }.map { it.localChatUserId })
        // What the server delivered stays in the local database: a reopened list has the rest.
        assertEquals(listOf("Messages", "Ava", "Picnic club", "System notifications", "Author helper"), open().rows())
    }

    @Test
    fun deletingAGroupChatRemovesItFromTheListAndTheDatabase() {
        val page = open()
        page.delete("Picnic club")
        assertEquals(listOf("Messages", "Leo", "Ava", "System notifications", "Author helper"), page.rows())
        // The only group chat is gone from the database once its row is deleted.
        assertEquals(emptyList<Any>(), db { it.groupChats() })
    }

    @Test
    fun deletingANotificationSetAlsoClearsItsBoxOnly() {
        val page = open()
        page.delete("System notifications")
        assertEquals(listOf("Messages", "Leo", "Ava", "Picnic club", "Author helper"), page.rows())
        // Deleting the system set removes that set and empties its sysNotification box, while the
        // author set and its message stay.
        assertEquals(listOf("authorNotification"), db { it.chatSets() }.map { it.type })
        assertEquals(emptyList<String>(), db { it.boxMessages("sysNotification") })
        assertEquals(listOf("Weekly report is ready"), db { it.boxMessages("authorNotification") })
    }
}
