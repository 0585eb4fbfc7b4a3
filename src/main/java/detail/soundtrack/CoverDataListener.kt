package detail.soundtrack

import com.xingin.entities.notedetail.CaldaLix

class CoverDataListener(private val controller: SoundTrackController) : Function1<Triple<() -> Int, CaldaLix, Any>, Unit> {
    override fun invoke(data: Triple<() -> Int, CaldaLix, Any>) {
        // Only the position function and the note are kept; the third element is ignored.
        controller.indexProvider = data.first
        controller.caldaLix = data.second
    }
}
