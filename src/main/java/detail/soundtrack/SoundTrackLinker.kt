/*
 * Binds the sound track view, its controller and the parent SoundTrackItemController.Linker
 * component into one BaseComponent2, adding no behaviour of its own.
 */
package detail.soundtrack

import arch.BaseComponent2
import com.xingin.matrix.detail.item.async.soundtrack.DetailFeedSoundTrackView

class SoundTrackLinker(
        view: DetailFeedSoundTrackView,
        controller: SoundTrackController,
        component: SoundTrackItemController.Linker
) : BaseComponent2<DetailFeedSoundTrackView, SoundTrackController, SoundTrackLinker, SoundTrackItemController.Linker>(view, controller, component)
