// Stand-in for the video player SDK's module in the app: the services it registers for the note
// pages, its player factory (IRedIjkPlayerFactoryProxy) and its playback-speed row
// (IVideoSpeedSetting). The row offers a few speeds as plain texts, the current one selected; a
// pick goes to the caller's subject and closes the sheet the row sits in.
package com.xingin.redplayer.speed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.xingin.com.spi.matrix.IVideoSpeedSetting
import android.xingin.com.spi.player.ijk.IRedIjkPlayerFactoryProxy
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.foundation.framework.v2.BaseComponent2
import serviceloader.ServiceRegistry

object RedPlayerModule : IRedIjkPlayerFactoryProxy, IVideoSpeedSetting {

    /** The speeds the row offers. */
    val speedOptions = listOf(0.75f, 1f, 1.25f, 1.5f, 2f)

    /** Registers the module's services with the app. */
    @JvmStatic
    fun install() {
        ServiceRegistry.instance.register(IRedIjkPlayerFactoryProxy::class.java, this)
        ServiceRegistry.instance.register(IVideoSpeedSetting::class.java, this)
    }

    override fun getSpeedSettingLinker(
        speed: Float, container: FrameLayout, dialog: XhsBottomSheetDialog, speeds: fq4.b<Float>
    ): BaseComponent2<out View, *, *, *> {
        val row = LinearLayout(container.context)
        speedOptions.forEach { value ->
            row.addView(TextView(container.context).apply {
                text = "${value}x"
                gravity = Gravity.CENTER
                isSelected = value == speed
                setOnClickListener {
                    speeds.a(value)
                    dialog.dismiss()
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        return BaseComponent2<LinearLayout, Any?, Any?, Any?>(row, null, null)
    }
}
