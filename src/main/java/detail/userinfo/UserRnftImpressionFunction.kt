/*
 * Sends an impression event for the user avatar, built from the controller's current note,
 * position and data helper at the moment the holder is emitted.
 */
package detail.userinfo

import com.xingin.entities.avatar.AvatarHolder
import notetrack.NoteTrackCallback
import notetrack.NoteTrackCallback2
import notetrack.TrackBuilderHelper
import trackerproto.TrackerModel

class UserRnftImpressionFunction(private val receiver: UserInfoController) :
    Function1<AvatarHolder, Unit> {
    /**
     * 曝光打点
     * */
    override fun invoke(holder: AvatarHolder) {
        val dataHelper = receiver.dataHelper
        val note = receiver.note
        // The provider is read at event time, so this is -1 if the controller still holds its
        // default.
        val position = receiver.positionProvider()
        // The page callback receives this flag, which is true only when the note's page instance
        // is the related-notes page.
        val isRelatedNotes =
            TrackBuilderHelper.pageInstance(note.id, dataHelper) == TrackerModel.PageInstance.note_related_notes
        val builder = TrackBuilderHelper.createTrackBuilder(dataHelper, note)
        // The note, index, ad and user sections are filled in turn; then the page and target
        // callbacks are attached and the event is sent.
        TrackBuilderHelper.fillNote(builder, note, dataHelper, note.trackId, false)
        TrackBuilderHelper.fillIndex(builder, position, note.id, dataHelper)
        TrackBuilderHelper.fillAd(builder, note.ad)
        TrackBuilderHelper.fillUser(builder, note.user)
        builder.withPage(NoteTrackCallback(isRelatedNotes, dataHelper))
        builder.withNoteTarget(NoteTrackCallback2(note))
        builder.track()
    }
}
