/*
 * Only stores the index provider and note feed on the controller; the Triple's third value is
 * ignored.
 */
package detail.soundtrack

import com.xingin.entities.notedetail.NoteFeed

class CoverDataListener(private val controller: SoundTrackController) : Function1<Triple<() -> Int, NoteFeed, Any>, Unit> {
    override fun invoke(data: Triple<() -> Int, NoteFeed, Any>) {
        controller.indexProvider = data.first
        controller.noteFeed = data.second
    }
}
