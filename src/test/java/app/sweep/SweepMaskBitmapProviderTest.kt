package app.sweep

import com.xingin.matrix.nns.commonnns.widgets.CommonNnsSweepMaskView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The capsule's sweep band is the decoded mask image, a new bitmap each time it is asked for. */
@RunWith(RobolectricTestRunner::class)
class SweepMaskBitmapProviderTest {
    @Test
    fun eachCallDecodesTheMaskAfresh() {
        val provider = SweepMaskBitmapProvider(CommonNnsSweepMaskView(RuntimeEnvironment.getApplication()))
        val mask = provider()
        assertEquals(64, mask.width)
        assertNotSame(mask, provider())
    }
}
