/*
 * Turns the note detail parts that callers set on its properties into one flat list, in a fixed
 * order, for a list adapter. The companion also offers a static helper that forwards interaction
 * tracking arguments to InteractionModel.request, with the source fixed as "noteDetail".
 */
package app.notedetail.items

import android.content.Context
import com.xingin.xhs.pay.lib.runIf
import interaction.InteractionModel
import io.reactivex.Observable
import itemmodel.ExtraFooterItem
import itemmodel.FeedbackState
import itemmodel.FeedbackStateList
import itemmodel.FooterItem
import itemmodel.HeaderItem
import itemmodel.PrimaryItem
import itemmodel.PrimaryItemList

class NoteDetailItemsBuilder(val context: Context) {

    var primaryItems: List<PrimaryItem> = emptyList()

    var headerItem: HeaderItem? = null

    var showFooter = false

    var footerItem: FooterItem? = null

    var secondaryItems: List<FeedbackState> = emptyList()

    /**
     * The order is header, primary list, footer, extra footer, feedback list, and null or empty
     * parts are left out. Example: a header, three primary items and showFooter true give [header,
     * PrimaryItemList(3 items), ExtraFooterItem()].
     */
    fun buildItems(): List<Any> = mutableListOf<Any>().apply {
        headerItem?.let { add(it) }
        // All primary items go in as a single PrimaryItemList entry, not as one entry each.
        runIf(primaryItems.isNotEmpty()) { add(PrimaryItemList(primaryItems)) }
        footerItem?.let { add(it) }
        runIf(showFooter) { add(ExtraFooterItem()) }
        runIf(secondaryItems.isNotEmpty()) { add(FeedbackStateList(secondaryItems)) }
    }

    companion object {
        @JvmStatic
        fun buildTrackEvent(builder: NoteDetailItemsBuilder, noteId: String?, objectId: String, targetType: String, targetId: String, trackId: String, index: Int): Observable<*> {
            // The argument order here differs from this method's parameter order: targetId and
            // targetType come first, then noteId, objectId, trackId, the fixed source, and index.
            return InteractionModel.request(targetId, targetType, noteId, objectId, trackId, "noteDetail", index)
        }
    }
}
