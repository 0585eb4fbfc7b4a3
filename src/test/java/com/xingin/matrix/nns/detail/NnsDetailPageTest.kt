/*
 * Robolectric tests of NnsDetailActivity opened through its route, with query parameters nns_id
 * and nns_type. They cover loading, collect and uncollect, the retry after a failed load, the
 * image-template popup, a refused uncollect and the challenge card. Collect calls answer off the
 * main thread, so waitUntil() polls while idling the main looper. Tracker actions are read in
 * order from TrackerUploader.events.
 */
package com.xingin.matrix.nns.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import backend.Backend
import com.xingin.android.xhscomm.router.Routers
import com.xingin.entities.nns.NnsInfo
import com.xingin.matrix.nns.R
import com.xingin.widgets.XYImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import tracker.TrackerModel
import tracker.TrackerModel.NormalizedAction
import xytrack.TrackerUploader

/** The NNS detail page, opened by its route. */
@RunWith(RobolectricTestRunner::class)
class NnsDetailPageTest {
    private var page: ActivityController<NnsDetailActivity>? = null

    @Before
    fun clear() {
        Backend.reset()
        TrackerUploader.clear()
    }

    @After
    fun close() {
        page?.pause()?.stop()?.destroy()
    }

    private fun open(id: String, type: String): NnsDetailActivity {
        val app = RuntimeEnvironment.getApplication()
        // Routers starts the activity from the application. The shadow captures that intent and
        // hands it to buildActivity, so the page reads the route's query.
        Routers.build("${NnsDetailController.ROUTE}?nns_id=$id&nns_type=$type").open(app)
        page = Robolectric.buildActivity(NnsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return page!!.get()
    }

    /** Collect calls answer on a background thread: runs the main looper until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        // 200 rounds of 10 ms give up after about 2 s.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }

    private fun NnsDetailActivity.label() = findViewById<TextView>(R.id.collectBtn).text.toString()

    private fun NnsDetailActivity.collect() = findViewById<View>(R.id.collectLay).performClick()

    private fun NnsDetailActivity.visibility(id: Int) = findViewById<View>(id).visibility

    private fun actions() = TrackerUploader.events.mapNotNull { it.part<TrackerModel.Event.Builder>()?.action }

    @Test
    fun buildsLoadsAndCollectsThenUncollects() {
        val activity = open("nns1", "template")
        val content = activity.findViewById<LinearLayout>(R.id.contentView)
        // A loaded template fills the content view with two children and hides the loading view.
        assertEquals(2, content.childCount)
        assertEquals(View.GONE, activity.visibility(R.id.loadingView))
        assertEquals("Post later", activity.label())
        assertEquals("Use", activity.findViewById<TextView>(R.id.useBtn).text.toString())
        // The first action recorded is the pageview.
        assertEquals(NormalizedAction.pageview, actions().first())

        activity.collect()
        waitUntil { activity.label() == "Collected" }
        // Collecting changes the backend record, not only the label.
        assertTrue(Backend.store.nns.first { it.id == "nns1" }.collected)
        assertTrue(actions().contains(NormalizedAction.fav))

        activity.collect()
        waitUntil { activity.label() == "Post later" }
        assertTrue(!Backend.store.nns.first { it.id == "nns1" }.collected)
        assertTrue(actions().contains(NormalizedAction.unfav))

        // Pausing the page sends page_end as the last action.
        page!!.pause()
        assertEquals(NormalizedAction.page_end, actions().last())
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoads() {
        val activity = open("nns9", "template")
        // nns9 is not in the store, so the load fails: the error view shows and the button bar is
        // hidden.
        assertEquals(View.VISIBLE, activity.visibility(R.id.netErrorView))
        assertEquals(View.GONE, activity.visibility(R.id.nnsDetailBtnLay))

        // Adding the record, already collected, lets the retry succeed and show "Collected".
        Backend.store.nns.add(NnsInfo("nns9", "template", "Later", "", collected = true))
        // The retry control is the error view's second child.
        val retry = activity.findViewById<LinearLayout>(R.id.netErrorView).getChildAt(1)
        retry.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, activity.visibility(R.id.netErrorView))
        assertEquals(View.VISIBLE, activity.visibility(R.id.nnsDetailBtnLay))
        assertEquals("Collected", activity.label())
    }

    @Test
    fun aCollectedImageTemplateOffersItsPopupThatOpensTheTemplates() {
        val activity = open("nns2", "image_template")
        activity.collect()
        waitUntil { activity.label() == "Collected" }

        // The application shadow keeps the latest popup window. Its first child shows the
        // template's image.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        assertEquals("asset:///seed/note_b_1.png", ((popup.contentView as ViewGroup).getChildAt(0) as XYImageView).imageUrl)
        // Tapping the popup opens another NnsDetailActivity with type image_template.
        popup.contentView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NnsDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("image_template", opened.getStringExtra(NnsDetailController.KEY_NNS_TYPE))
    }

    @Test
    fun aRefusedUncollectKeepsTheStateAndSaysSo() {
        Backend.store.nns.first { it.id == "nns1" }.collected = true
        val activity = open("nns1", "template")
        // The record is removed after the page loaded, so the uncollect request is refused.
        Backend.store.nns.removeAll { it.id == "nns1" }

        activity.collect()
        // Waits for any toast to appear.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Could not uncollect, try again", ShadowToast.getTextOfLatestToast())
        // After the refusal, the label stays "Collected".
        assertEquals("Collected", activity.label())
    }

    @Test
    fun aChallengeCardTakesTheThemeOnceLoadedAndSetsItsState() {
        Backend.store.nns.first { it.id == "nns3" }.collected = true
        val activity = open("nns3", "challenge_card")
        assertEquals(View.VISIBLE, activity.visibility(R.id.useIv))

        // A click on the collected challenge card sets "Post later" without any wait.
        activity.collect()
        assertEquals("Post later", activity.label())
    }
}
