/*
 * Resubmits the sound track whenever the lifecycle event is ItemShown. The Int in the pair is
 * ignored.
 */
package detail.soundtrack

import detail.lifecycle.ItemLifecycleEvent
import detail.lifecycle.ItemShown

class PlaybackStateListener(private val controller: SoundTrackController) : Function1<Pair<Int, ItemLifecycleEvent>, Unit> {
    override fun invoke(pair: Pair<Int, ItemLifecycleEvent>) {
        if (pair.second == ItemShown) SoundTrackController.submitSoundTrack(controller)
    }
}
