/*
 * Looks up the adapter item at a list position and acts on its feedback type. A co-produce note
 * records a view on the holder. Background video play and emoji each get a fresh TrackBuilder with
 * show, hide and click callbacks, then built.
 */
package app.feedback

import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import feedbackmodel.FeedbackTypeItem
import feedbackoptions.FeedbackType
import kotlin.Unit
import tracking.TrackBuilder

internal class AdapterItemAction(
    private val adapter: MultiTypeAdapter,
    private val holder: NoteItem,
) : Function2<Int, View, Unit> {
    override fun invoke(position: Int, view: View) {

        // getOrNull plus a safe cast turns an out-of-range position, or an item of another type,
        // into null, so the call then does nothing.
        val extItem = adapter.items.getOrNull(position) as? FeedbackTypeItem

        if (extItem != null) {
            val extType = extItem.type
            when (extType) {
                FeedbackType.CO_PRODUCE_NOTE -> {
                    holder.trackCoProduceView()
                }
                FeedbackType.BACKGROUND_VIDEO_PLAY -> {
                    TrackBuilder().also {
                        it.setOnShow(PlayStartAction(holder))
                        it.setOnHide(PlayEndAction(holder))
                        it.setOnClick(PlayCancelAction)
                        it.build()
                    }
                }
                FeedbackType.IM_EMOJI -> {
                    TrackBuilder().also {
                        // Only the emoji branch sets a trigger, and that trigger takes the
                        // position rather than the holder.
                        it.setTrigger(EmojiTriggerAction(position))
                        it.setOnShow(EmojiStartAction(holder))
                        it.setOnHide(EmojiEndAction)
                        it.setOnClick(EmojiCancelAction)
                        it.build()
                    }
                }
                else -> return
            }
        }
    }
}
