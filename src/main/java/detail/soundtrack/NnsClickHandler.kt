/*
 * Builds a NoteNextStep from the corner sound in widgetState, or else from the generic corner
 * music. It then opens the step through NnsRouter with tracking extras in a Bundle. Sound takes
 * priority over music. If widgetState is null or holds neither, data is null and nothing is
 * opened. The router also receives the controller, its lottery and event subjects, and a
 * VideoPauseNotifier.
 */
package detail.soundtrack

import android.os.Bundle
import com.xingin.entities.notedetail.NoteNextStep
import detail.nns.NnsRouter
import detail.source.SourceNoteInfo

class NnsClickHandler(private val controller: SoundTrackController) : Function0<Unit> {
    override fun invoke() {
        val cornerSound = controller.widgetState?.cornerSound
        // Both branches use the long positional constructor with different slots filled. The
        // constants 2 and 106 for sound and 2 and 102 for music sit in the same positions. Each
        // null string falls back to an empty string.
        val data = if (cornerSound != null) {
            NoteNextStep(
                null, null, null, null, null, null,
                NoteNextStep.Sound(cornerSound.soundId ?: "", cornerSound.url ?: ""),
                null, null, null, null, null, 2, 106, null,
                cornerSound.trackId ?: "",
                null, null, null,
                cornerSound.cover ?: "",
                null, null, null, null, null, null,
                cornerSound.deeplink ?: "",
                null, null, null
            )
        } else {
            controller.widgetState?.genericInfo?.cornerMusic?.let {
                NoteNextStep(
                    null, null,
                    NoteNextStep.Music(it.musicId ?: "", it.url ?: ""),
                    null, null, null, null, null, null, null, null, null, 2, 102, null,
                    it.trackId ?: "",
                    null, null,
                    it.name ?: "",
                    it.cover ?: "",
                    null, null, null, null, null, null, null, null, null, null
                )
            }
        }
        data?.let {
            val extInfo = Bundle().apply {
                // The source note id comes from trackDataHelper when isSourceNoteOverride is true,
                // and from the page intent otherwise.
                putString("note_source_id", if (controller.trackDataHelper.isSourceNoteOverride()) controller.trackDataHelper.sourceNoteId() else controller.pageIntentImpl.getSourceNoteId())
                // indexProvider is invoked at click time, so the position comes from whichever
                // provider a listener stored most recently.
                putInt("position", controller.indexProvider.invoke())
                putString("note_source", controller.pageIntentImpl.getSource())
                putInt("note_load_forward_offset", controller.trackRequester.loadForwardOffset())
                putString("note_player_id", controller.trackDataHelper.playerId(controller.noteFeed.id))
                putString("adsTrackId", controller.pageIntentImpl.getAdsTrackId())
                putString("matrix_video_feed_prev_profile_user_id", controller.pageIntentImpl.getPrevProfileUserId())
            }
            // SourceNoteInfo carries both the override flag and trackDataHelper's sourceNoteId,
            // whichever id was put into note_source_id above.
            NnsRouter.openNextStep(controller.activity, controller.noteFeed, it, "video_feed", controller, controller.lotterySubject, extInfo,
                    controller.eventSubject, SourceNoteInfo(controller.trackDataHelper.isSourceNoteOverride(), controller.trackDataHelper.sourceNoteId()),
                    null, null, VideoPauseNotifier(controller))
        }
    }
}
