package android.xingin.com.spi.matrix

import android.view.View
import android.widget.FrameLayout
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.foundation.framework.v2.BaseComponent2

/** The playback-speed row, from the app's video player module. */
interface IVideoSpeedSetting {
    /** A row for container showing speed, in dialog; picked speeds go to speeds. */
    fun getSpeedSettingLinker(speed: Float, container: FrameLayout, dialog: XhsBottomSheetDialog, speeds: fq4.b<Float>): BaseComponent2<out View, *, *, *>?
}
