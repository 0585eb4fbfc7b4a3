/*
 * Stores the index provider, note feed and corner info on the controller, then configures the
 * corner widget. It uses the corner sound, or generic corner music when no sound is present. Both
 * branches set the cover, show or hide the presenter according to hideCornerWidget, take the id,
 * set isSoundTrackType, and call submitSoundTrack last so it sees the updated fields. With neither
 * sound nor music, only the three stored fields change.
 */
package detail.soundtrack

import com.xingin.entities.notedetail.NoteFeed
import detail.note.NoteCornerInfo

class CornerSoundListener(private val controller: SoundTrackController) : Function1<Triple<() -> Int, NoteFeed, NoteCornerInfo>, Unit> {
    override fun invoke(data: Triple<() -> Int, NoteFeed, NoteCornerInfo>) {
        controller.indexProvider = data.first
        controller.noteFeed = data.second
        controller.widgetState = data.third

        if (data.third.cornerSound != null) {
            data.third.cornerSound?.let { sound ->
                controller.presenter.setCoverImage(sound.cover)
                if (controller.pageIntentImpl.hideCornerWidget()) {
                    controller.presenter.hide()
                } else {
                    controller.presenter.show()
                }
                // A null soundId leaves the previous soundTrackId in place; the music branch
                // behaves the same way.
                sound.soundId?.let {
                    controller.soundTrackId = it
                }
                controller.isSoundTrackType = true
                SoundTrackController.submitSoundTrack(controller)
            }
        } else if (data.third.genericInfo?.cornerMusic != null) {
            data.third.genericInfo?.cornerMusic?.let { music ->
                controller.presenter.setCoverImage(music.cover)
                if (controller.pageIntentImpl.hideCornerWidget()) {
                    controller.presenter.hide()
                } else {
                    controller.presenter.show()
                }
                music.musicId?.let {
                    controller.soundTrackId = it
                }
                // false marks music, which NnsEventBuilder maps to NNS_TYPE_MUSIC.
                controller.isSoundTrackType = false
                SoundTrackController.submitSoundTrack(controller)
            }
        }
    }
}
