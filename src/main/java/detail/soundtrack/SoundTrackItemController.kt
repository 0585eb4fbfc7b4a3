/*
 * Builder for the sound-track corner widget. It inflates DetailFeedSoundTrackView and declares
 * what it needs from its host through Dependency. The element types of the dependency streams
 * match the inputs of this package's listeners. For example, noteStream matches
 * CornerSoundListener, dataStream matches CoverDataListener, refreshSignal matches
 * PlaybackStateListener, playbackEvents matches PlayStateListener and commentSignal matches
 * VisibilityAlphaListener.
 */
package detail.soundtrack

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.async.soundtrack.DetailFeedSoundTrackView
import detail.data.NoteDetailRepository
import detail.event.VisibilityEvent
import detail.impression.ImpressionTracker
import detail.lifecycle.ItemLifecycleEvent
import detail.note.NoteCornerInfo
import detail.panel.PanelEvent
import detail.repo.VideoFeedRepository
import detail.trackdata.TrackDataHelper
import detail.video.VideoEvent
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import gp4.s_2
import gp4.z

class SoundTrackItemController(
    dependency: Dependency
) : BaseBuilder2<DetailFeedSoundTrackView, SoundTrackLinker, SoundTrackItemController.Dependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DetailFeedSoundTrackView {
        // With attachToRoot set to false the inflated view is returned unattached. The cast throws
        // if the layout root is not a DetailFeedSoundTrackView.
        return inflater.inflate(R.layout.matrix_detail_feed_item_sound_track, parentViewGroup, false) as DetailFeedSoundTrackView
    }

    class SoundTrackViewHolder(view: DetailFeedSoundTrackView, controller: SoundTrackController) : BaseRouter<DetailFeedSoundTrackView, SoundTrackController>(view, controller)

    interface Dependency {
        val activity: XhsActivity
        val noteStream: s_2<Triple<() -> Int, NoteFeed, NoteCornerInfo>>
        val commentSignal: fq4.b<PanelEvent>
        val videoFeedRepo: VideoFeedRepository
        val videoEventsObserver: z<VideoEvent>
        fun provideTrackDataHelper(): TrackDataHelper
        val refreshSignal: fq4.h_2<Pair<Int, ItemLifecycleEvent>>
        val playbackEvents: s_2<VisibilityEvent>
        val repo: NoteDetailRepository
        val dataStream: s_2<Triple<() -> Int, NoteFeed, Any>>
        val impressionTracker: ImpressionTracker
    }

    interface Linker : BaseComponent<SoundTrackController>
}
