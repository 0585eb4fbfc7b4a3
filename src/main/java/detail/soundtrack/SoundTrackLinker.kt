package detail.soundtrack

import arch.BaseComponent2
import com.xingin.matrix.detail.item.async.soundtrack.DetailFeedSoundTrackView

/**
 * Adds no members; all behaviour comes from BaseComponent2 with these types.
 */
class SoundTrackLinker(
        view: DetailFeedSoundTrackView,
        controller: SoundTrackController,
        component: SoundTrackBuilder.ComponentContract
) : BaseComponent2<DetailFeedSoundTrackView, SoundTrackController, SoundTrackLinker, SoundTrackBuilder.ComponentContract>(view, controller, component)
