/*
 * Builds the tip/loading item view by inflating matrix_note_mix_last_item_tip, and declares what
 * the item needs from its host: a subject for show events and the scroll-bottom tracker.
 * EmptyItemHolder bundles the view and controller with the streams of bind updates and lifecycle
 * events that drive the item.
 */
package detail.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.empty.DetailFeedEmptyItemView
import events.EmptyItemShowEvent
import feeddata.EmptyItemData
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import itembinder.ItemLifecycleEvent
import tracker.DetailFeedScrollBottomTracker

class EmptyItemBuilder(dependency: Dependency) :
    BaseBuilder2<DetailFeedEmptyItemView, EmptyItemRouter, EmptyItemBuilder.Dependency>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DetailFeedEmptyItemView {
        // attachToRoot is false because the parent attaches the view later; the cast expects the
        // layout root to be a DetailFeedEmptyItemView.
        return inflater.inflate(R.layout.matrix_note_mix_last_item_tip, parentViewGroup, false) as DetailFeedEmptyItemView
    }

    interface EmptyItemLink : BaseComponent<EmptyItemController>

    interface Dependency {

        fun emptyItemBinderShowSubject(): fq4.d<EmptyItemShowEvent>
        fun scrollBottomTracker(): DetailFeedScrollBottomTracker
    }

    class EmptyItemHolder(
        view: DetailFeedEmptyItemView,
        controller: EmptyItemController,
        @JvmField val updateObservable: gp4.s<Triple<() -> Int, EmptyItemData, Any>>,
        @JvmField val lifecycleObservable: gp4.s<Pair<ItemLifecycleEvent, Int>>
    ) : BaseRouter<DetailFeedEmptyItemView, EmptyItemController>(view, controller)
}
