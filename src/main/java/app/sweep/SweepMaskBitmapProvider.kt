/*
 * Supplies the sweep mask as a bitmap function; each invoke decodes the drawable again through
 * BitmapFactoryProxy using sweepView's resources.
 */
package app.sweep

import android.graphics.Bitmap
import com.xingin.matrix.base.R
import com.xingin.matrix.nns.commonnns.widgets.CommonNnsSweepMaskView
import com.xingin.xhs.thread_monitor_lib.java_hook.bitmap_monitor.BitmapFactoryProxy

class SweepMaskBitmapProvider(val sweepView: CommonNnsSweepMaskView) : () -> Bitmap {
    override fun invoke(): Bitmap = BitmapFactoryProxy.decodeResource(sweepView.resources, R.drawable.matrix_common_nns_sweep_mask)
}
