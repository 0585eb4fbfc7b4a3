/*
 * Builds StateViewController directly, without an activity, from a list of ViewStates, a mini
 * flag, a fresh MarkViewContainer and settings. The tests then check which layer each state maps
 * to, how transitions complete or fail, and what a refresh and the expanded layer do to the
 * container's views. Transitions are observed with test(); one that animates needs the main looper
 * advanced before it completes.
 */
package capsule

import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import capsule.state.CapsuleOptions
import capsule.state.CapsuleSettings
import capsule.state.CapsuleStateConfig
import capsule.state.ExpandState
import capsule.state.MiniState
import capsule.state.PanelState
import capsule.state.ReinforceType
import capsule.state.ThemedState
import capsule.state.ViewState
import capsule.state.view.IconState
import capsule.state.view.ImageLayerView
import capsule.state.view.SloganStateView
import capsule.state.view.StateViewController
import capsule.widget.MarkViewContainer
import com.xingin.matrix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rules of a capsule's states: its layers, its transitions, its refresh and its expanded layer. */
@RunWith(RobolectricTestRunner::class)
class StateViewControllerTest {
    /**
     * The two themed states differ only in theme, yet they map to one shared SloganStateView.
     */
    private val light = ThemedState(ThemedState.Theme.LIGHT)
    private val dark = ThemedState(ThemedState.Theme.DARK)

    /**
     * Every state gets 0 as its entry value; mini decides whether MiniState is added, and enabled
     * goes into CapsuleSettings together with 12f.
     */
    private fun controller(vararg states: ViewState, mini: Boolean = false, enabled: Boolean = true) = StateViewController(
        CapsuleStateConfig(states.map { CapsuleStateConfig.Entry(it, 0) }, ReinforceType.ORIGINAL), CapsuleOptions(mini),
        MarkViewContainer(RuntimeEnvironment.getApplication()), CapsuleSettings(enabled, 12f)
    )

    /**
     * Converts dp to whole pixels with the test display's metrics, dropping any fraction, as the
     * expected layout height is compared in ints.
     */
    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, RuntimeEnvironment.getApplication().resources.displayMetrics).toInt()

    @Test
    fun lightAndDarkShareOneSloganLayerAndMiniIsAddedWhenEnabled() {
        val controller = controller(PanelState, light, dark, mini = true)
        // Mini is present though it was not passed in, because mini = true adds it.
        assertEquals(setOf("Panel", "Light", "Dark", "Mini"), controller.stateViews.keys)
        assertTrue(controller.getStateView(light) is SloganStateView)
        // assertSame: light and dark return the very same layer object, not two equal ones.
        assertSame(controller.getStateView(light), controller.getStateView(dark))
        val icon = controller.view.findViewById<View>(R.id.icon)
        (controller.getStateView(MiniState) as IconState).applyState(MiniState)
        // Applying MiniState centers the icon in a slot of ImageLayerView.iconSize through its
        // right margin, half the leftover width: with a size of 40 and an icon 24 wide, the margin
        // would be 8.
        assertEquals((ImageLayerView.iconSize - icon.width) / 2, (icon.layoutParams as ViewGroup.MarginLayoutParams).rightMargin)
    }

    @Test
    fun aChangeToTheSameStateJustCompletesAndOneToAStateWithoutLayerFails() {
        val controller = controller(PanelState, light)
        // A change to the same state completes at once; ExpandState has no layer in this
        // controller, so its transition reports an error rather than throwing.
        controller.buildTransition(PanelState, PanelState).test().assertComplete()
        controller.buildTransition(PanelState, ExpandState).test().assertError(Exception::class.java)
    }

    @Test
    fun switchingThemesStaysOnTheSloganLayerAndEndsInTheNewTheme() {
        val controller = controller(light, dark)
        val changed = ArrayList<ViewState>()
        // The listener is set before the transition starts so the change is recorded; after 500 ms
        // exactly one callback, for dark, has been made, and the shared slogan layer holds the
        // DARK theme.
        controller.onStateChanged = { changed.add(it) }
        val done = controller.buildTransitionFromCurrent(dark).test()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        done.assertComplete()
        assertEquals(listOf<ViewState>(dark), changed)
        assertEquals(ThemedState.Theme.DARK, (controller.getStateView(dark) as SloganStateView).theme)
    }

    @Test
    fun aDisabledCapsuleIsHiddenOnRefresh() {
        val controller = controller(PanelState, enabled = false)
        // With the capsule disabled in settings, refresh sets the capsule view to GONE.
        controller.refreshCapsule()
        assertEquals(View.GONE, controller.view.findViewById<View>(R.id.capsule).visibility)
    }

    @Test
    fun theExpandedLayerIsFortyDpHighWithoutArrowOrSlogan() {
        val controller = controller(ExpandState)
        controller.getStateView(ExpandState)!!.applyState(ExpandState)
        assertEquals(dp(40f), controller.view.findViewById<View>(R.id.capsule).layoutParams.height)
        assertEquals(View.GONE, controller.view.findViewById<View>(R.id.arrow).visibility)
        assertEquals(View.GONE, controller.view.findViewById<View>(R.id.slogan).visibility)
        // Text size is in pixels, so dividing by scaledDensity gives back sp; it must be 10 within
        // 0.01.
        assertEquals(10f, controller.view.findViewById<TextView>(R.id.useTitleTv).textSize / RuntimeEnvironment.getApplication().resources.displayMetrics.scaledDensity, 0.01f)
    }
}
