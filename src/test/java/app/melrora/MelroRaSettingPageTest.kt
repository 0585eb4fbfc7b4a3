/*
 * Opens the author-helper notification setting page the way the app does, through its route, and
 * checks how the page loads, toggles, rolls back, hides its row and goes back, against an
 * in-memory backend. The router is asked to open the route, the started intent is taken from the
 * application's shadow, and that intent builds the activity, which is then idled so its setting
 * request completes. The backend is reset before each test and installed again after it, since one
 * test swaps the message service for one that refuses updates.
 */
package app.melrora

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import backend.Backend
import backend.MsgBackend
import com.xingin.android.xhscomm.router.Routers
import com.xingin.chatbase.bean.MelroRaNotificationSettingData
import com.xingin.chatbase.manager.MsgServices
import com.xingin.im.R
import com.xingin.redview.acitonbar.ActionBarCommon
import io.reactivex.Observable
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
import serviceloader.ServiceRegistry
import tracker.TrackerModel
import xytrack.TrackerUploader

/** The author-helper notification setting page, opened by its route. */
@RunWith(RobolectricTestRunner::class)
class MelroRaSettingPageTest {

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
    }

    @After
    fun restore() = Backend.install()

    private fun open(): MelroRaSettingActivity {
        val app = RuntimeEnvironment.getApplication()
        // Opening from the application context records the started intent on the application's
        // shadow rather than on an activity.
        Routers.build(MelroRaSettingActivity.ROUTE).open(app)
        val intent = shadowOf(app).nextStartedActivity
        // Built from the routed intent, so the page sees the same extras a real launch would
        // carry.
        val activity = Robolectric.buildActivity(MelroRaSettingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MelroRaSettingActivity.switch() = findViewById<SwitchCompat>(R.id.base_item_single_line_switch)

    @Test
    fun loadsTheSettingAndTogglingItStaysOnReopening() {
        val page = open()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.notification_setting_detail_layout).visibility)
        assertEquals("Author helper notifications", page.findViewById<TextView>(R.id.base_item_single_line_switch_title).text.toString())
        assertTrue(page.switch().isChecked)
        // Loading the page logs an event with point id 36770.
        assertTrue(TrackerUploader.events.any { it.part<TrackerModel.Event.Builder>()?.pointId == 36770 })

        // Turning the switch off should write author 0 to the store and log a turn_off click as
        // the latest event.
        page.switch().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, Backend.store.melroRaSetting.author)
        val click = TrackerUploader.events.last().part<TrackerModel.Event.Builder>()!!
        assertEquals(36772, click.pointId)
        assertEquals(TrackerModel.NormalizedAction.turn_off, click.action)
        // A fresh page reads the stored 0, so the change outlives the page it was made on.
        assertFalse(open().switch().isChecked)
    }

    @Test
    fun aRefusedUpdatePutsTheSwitchBack() {
        // Hands every call to the default message backend except the update, which errors, so the
        // page still loads normally.
        ServiceRegistry.instance.register(MsgServices::class.java, object : MsgServices by MsgBackend {
            override fun updateMelroRaNotificationSettings(settings: MelroRaNotificationSettingData): Observable<Any> =
                Observable.error(IllegalStateException("refused"))
        })
        val page = open()
        page.switch().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The refused update leaves the store at 1, and the switch is put back on.
        assertTrue(page.switch().isChecked)
        assertEquals(1, Backend.store.melroRaSetting.author)
    }

    @Test
    fun aSettingNotOfferedLeavesTheRowHidden() {
        // Set before the page opens; with -1 the page keeps the detail row gone.
        Backend.store.melroRaSetting = MelroRaNotificationSettingData(-1)
        assertEquals(View.GONE, open().findViewById<View>(R.id.notification_setting_detail_layout).visibility)
    }

    @Test
    fun backFinishesThePage() {
        val page = open()
        // The action bar's first child acts as its back button.
        page.findViewById<ActionBarCommon>(R.id.notification_setting_title_bar).getChildAt(0).performClick()
        assertTrue(page.isFinishing)
    }
}
