/*
 * Checks ImageLayoutHelper under three Robolectric screen setups: a tall pad, a wide landscape pad
 * and a phone. Each test prepares LayoutParams, calls the helper, and reads back widths, heights,
 * margins, weights and visibility. At mdpi 1 dp equals 1 px, so the expected numbers follow
 * directly from the qualifiers' dp sizes.
 */
package imagelayout

import android.view.View
import android.widget.LinearLayout
import com.xingin.matrix.notedetail.imagecontent.imagedisplay.AsyncImageDisplayView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ImageLayoutHelperTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "sw600dp-w700dp-h1000dp-port-mdpi")
    fun onATallPadTheImageTakesSevenTenthsOfTheWidthBetweenItsPaddings() {
        // At 700 dp wide, padding of 105 on each side leaves 490 for the image, which is seven
        // tenths of 700.
        assertEquals(105, ImageLayoutHelper.getPaddingForMode(context))
        assertEquals(375, ImageLayoutHelper.getMaxWidth(context))
        val params = LinearLayout.LayoutParams(0, 0)
        val image = AsyncImageDisplayView(context).apply { layoutParams = LinearLayout.LayoutParams(0, 0) }
        ImageLayoutHelper.applyImageLayout(context, 0.75f, params, image)
        assertEquals(490, params.width)
        // With ratio 0.75 the height follows as 490 / 0.75, about 653.33, truncated to 653.
        assertEquals(653, params.height)
        assertEquals(12, (image.layoutParams as LinearLayout.LayoutParams).topMargin)
    }

    @Test
    @Config(qualifiers = "sw700dp-w1000dp-h700dp-land-mdpi")
    fun onAWidePadTheNoteColumnTakesFortyPercentOfTheWindowUpTo375dp() {
        val views = List(6) { View(context).apply { layoutParams = LinearLayout.LayoutParams(0, 0) } }
        ImageLayoutHelper.applyContainerLayout(context, views[0], views[1], views[2], views[3], views[4], views[5])
        assertEquals(View.VISIBLE, views[0].visibility)
        // Forty percent of 1000 dp is 400, capped at 375; the fixed-width column gets weight 0,
        // and the other column takes the rest with weight 1.
        assertEquals(375, views[2].layoutParams.width)
        assertEquals(0f, (views[2].layoutParams as LinearLayout.LayoutParams).weight)
        assertEquals(1f, (views[1].layoutParams as LinearLayout.LayoutParams).weight)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onAPhoneNothingChanges() {
        // The odd sizes 7 and 8 show the phone path returns the params untouched.
        val params = LinearLayout.LayoutParams(7, 8)
        ImageLayoutHelper.applyImageLayout(context, 0.75f, params, AsyncImageDisplayView(context))
        assertEquals(7, params.width)
        assertEquals(0, ImageLayoutHelper.getPaddingForMode(context))
    }
}
