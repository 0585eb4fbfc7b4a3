/*
 * Inflates the note card view and declares what its component needs. The dependency supplies the
 * search model, activity and tracker, the same types as the controller's lateinit fields. The
 * component also serves as the media child's dependency.
 */
package note.detail.updatedate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.hotlist.tracking.ResultNoteTracker
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.entities.NoteItemBean
import com.xingin.matrix.daily_choice.R
import com.xingin.matrix.daily_choice.page.content.item.main_note.item.MainNotePageItemView
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import gp4.s_2
import item.ItemLifecycleEvent
import media.MediaItemBuilder
import search.SearchResultNoteModel

class MainNoteItemBuilder(dependency: MainNoteItemBuilder.Dependency) : BaseBuilder2<MainNotePageItemView, MainNoteRouter, MainNoteItemBuilder.Dependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): MainNotePageItemView {
        // attachToRoot is false, so the caller attaches the inflated view.
        return inflater.inflate(R.layout.matrix_daily_choice_item_main_note, parentViewGroup, false) as MainNotePageItemView
    }

    /**
     * Holds the card view and controller together with two streams: updates carry a position
     * supplier, the note and a payload, and lifecycle events are paired with an Int.
     */
    class ItemHolder(
        itemView: MainNotePageItemView,
        controller: MainNoteController?,
        val updateObservable: s_2<Triple<() -> Int, NoteItemBean, Any>>,
        val lifecycleObservable: s_2<Pair<ItemLifecycleEvent, Int>>
    ) : BaseRouter<View, MainNoteController>(itemView, controller) {
        var itemView: MainNotePageItemView = itemView
    }

    interface Component : BaseComponent<MainNoteController>, MediaItemBuilder.Dependency

    interface Dependency {
        fun getNoteModel(): SearchResultNoteModel
        fun getActivity(): XhsActivity
        fun getTrackHelper(): ResultNoteTracker
    }
}
