/*
 * Turns system volume-change broadcasts into up, down and minimum callbacks for the music stream.
 * startListening stores the listener, registers one receiver if none exists, and records the
 * starting volume. The inner receiver compares each new music volume with that stored value and
 * then replaces it. After stopListening, no callbacks arrive until startListening is called again.
 */
package com.weltetia.content.component.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.weltetia.sdk.oklog.OKLog

class VolumeChangeHelper(
    private val context: Context
) {

    private val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    private var volumeReceiver: VolumeBroadCastReceiver? = null
    private var listener: VolumeChangeListener? = null
    private var currentVolume = 0

    interface VolumeChangeListener {
        fun onVolumeUp()
        fun onVolumeDown()
        fun onVolumeDownToMin()
    }

    fun startListening(listener: VolumeChangeListener) {
        this.listener = listener
        // The null check stops repeated calls from registering a second receiver, so a later call
        // only swaps the listener and resets the stored volume.
        if (volumeReceiver == null) {
            volumeReceiver = VolumeBroadCastReceiver()
            val filter = IntentFilter()
            filter.addAction("android.media.VOLUME_CHANGED_ACTION")
            volumeReceiver?.let { context.registerReceiver(it, filter) }
        }
        currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
    }

    fun stopListening() {
        if (volumeReceiver != null) {
            context.unregisterReceiver(volumeReceiver!!)
            volumeReceiver = null
        }
    }

    inner class VolumeBroadCastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == "android.media.VOLUME_CHANGED_ACTION") {
                // The -1 default keeps an intent without the extra from matching the music stream.
                val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
                if (streamType == AudioManager.STREAM_MUSIC) {
                    val volume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
                    if (OKLog.D) OKLog.d("VolumeBroadCastReceiver", "currentVolume:$currentVolume")
                    // Example: stored 5 and new 3 calls onVolumeDown, stored 1 and new 0 calls
                    // onVolumeDownToMin, stored 0 and new 0 also calls it, and equal nonzero
                    // values call nothing.
                    if (volume > currentVolume) listener?.onVolumeUp()
                    else if (volume in 1 until  currentVolume) listener?.onVolumeDown()
                    else if (currentVolume == 0 || volume == 0) listener?.onVolumeDownToMin()
                    currentVolume = volume
                }
            }
        }
    }
}
