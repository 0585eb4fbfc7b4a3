/*
 * Checks two utilities. The first test sets the music stream to 5, starts the helper, and then for
 * each of 7, 3 and 0 sets the volume and sends the volume-changed broadcast for the music stream.
 * The main looper is idled after each broadcast so the receiver runs before the next change. Each
 * change is expected to be told in turn: up, down, and at 0 min in place of down. The second test
 * checks DiscoveryHeaderUtils' tab header height with and without a context.
 */
package com.weltetia.content.component.util

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import com.weltetia.content.component.base.discovery.DiscoveryHeaderUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class VolumeChangeHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Test
    fun musicVolumeChangesAreToldAsUpDownAndMin() {
        val heard = mutableListOf<String>()
        // 5 is the level the first change, to 7, is compared against, so that change counts as up.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val helper = VolumeChangeHelper(context)
        helper.startListening(object : VolumeChangeHelper.VolumeChangeListener {
            override fun onVolumeUp() { heard += "up" }
            override fun onVolumeDown() { heard += "down" }
            override fun onVolumeDownToMin() { heard += "min" }
        })
        for (volume in listOf(7, 3, 0)) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            context.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION").putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The listener is stopped before the assertion, after all three broadcasts have been
        // handled.
        helper.stopListening()
        assertEquals(listOf("up", "down", "min"), heard)
    }

    @Test
    fun headerHeightIsTheHeaderDimensionAndStatusBarOrTheirDefaults() {
        // With no context the fixed default of 188 is returned. With one, under the xhdpi
        // qualifier, the header dimension comes to 100 and the status bar height is added to it.
        assertEquals(188f, DiscoveryHeaderUtils.getTabHeaderHeight(null))
        assertEquals(100f + DiscoveryHeaderUtils.getStatusBarHeight(context), DiscoveryHeaderUtils.getTabHeaderHeight(context))
    }
}
