package gallerychild

import com.xingin.android.redutils.base.XhsActivity
import feeditem.FeedEvent
import gp4.s_2
import subjects.DetailStore

/** The pages of an image note's gallery, as units under the gallery (app.matrix.itemlinker.ItemBuilder). */
class GalleryChildBuilder {
    /** What the gallery gives its pages. */
    interface ParentComponent {
        fun imageGalleryActionSubject(): DetailStore<Any>
        fun activity(): XhsActivity
        fun feedSubject(): DetailStore<FeedEvent>
        fun isFlagEnabled(): Boolean
        fun pageName(): String
        fun itemClickStream(): s_2<Pair<clicks.ItemClickAction, Int>>
        fun tracker(): track.Tracker
    }
}
