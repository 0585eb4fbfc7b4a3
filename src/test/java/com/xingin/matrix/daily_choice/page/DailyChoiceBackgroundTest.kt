/*
 * Opens DailyChoiceActivity through Routers from the launcher activity and builds it from the
 * intent recorded on the launcher's shadow, after resetting the backend store. It then checks the
 * background of the first child of the content frame: a GradientDrawable running bottom to top
 * through the start, middle and end colour resources, in that order.
 */
package com.xingin.matrix.daily_choice.page

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import backend.Backend
import com.xingin.android.xhscomm.router.Routers
import com.xingin.matrix.daily_choice.R
import com.xingin.matrix.detail.page.DetailFeedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily-choice list, opened by its route from the launcher, lies over the daily-choice gradient. */
@RunWith(RobolectricTestRunner::class)
class DailyChoiceBackgroundTest {

    @Test
    fun theListLiesOverTheDailyChoiceGradient() {
        Backend.reset()
        val launcher = Robolectric.buildActivity(DetailFeedActivity::class.java).setup().get()
        Routers.build(DailyChoiceActivity.ROUTE).open(launcher)
        val page = Robolectric.buildActivity(DailyChoiceActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // The first child of android.R.id.content is the view set as the page's content. Its
        // background must be a GradientDrawable, or the cast fails.
        val gradient = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background as GradientDrawable
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, gradient.orientation)
        val colors = listOf(R.color.matrix_daily_choice_bg_start, R.color.matrix_daily_choice_bg_middle, R.color.matrix_daily_choice_bg_end)
        // Each resource is resolved with ContextCompat.getColor against the page, so the colours
        // are compared as ARGB ints. colors is nullable, hence the !!.
        assertEquals(colors.map { ContextCompat.getColor(page, it) }, gradient.colors!!.toList())
    }
}
