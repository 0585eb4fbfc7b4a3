/*
 * Builds the share feed item. It inflates a ShareUserItemView and pairs it with a
 * ShareFeedController through ShareFeedRouter. It requires a dependency that supplies the note
 * update stream, the widgets stream, the track data helper and the context wrapper, which match
 * the controller's lateinit fields.
 */
package app.noteshare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xingin.entities.notedetail.NoteFeed
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import gp4.s_2
import shareuser.ShareUserItemView
import trackdata.TrackDataHelper
import widgets.WidgetsEntity
import wrapper.ContextWrapper

class ShareFeedBuilder(dependency: ShareFeedBuilder.ShareFeedDependency) :
    BaseBuilder2<ShareUserItemView, ShareFeedInteractor, ShareFeedBuilder.ShareFeedDependency>(dependency) {

    /**
     * The inflater goes unused; the view is created directly from the parent group's context.
     */
    override fun inflateView(inflater: LayoutInflater, group: ViewGroup): ShareUserItemView {
        return ShareUserItemView(group.context)
    }

    class ShareFeedRouter(view: ShareUserItemView, controller: ShareFeedController) :
        BaseRouter<ShareUserItemView, ShareFeedController>(view, controller)

    interface ShareFeedDependency {
        fun updateDataStream(): s_2<Triple<() -> Int, NoteFeed, Any>>
        fun widgetsEntityStream(): s_2<Triple<() -> Int, NoteFeed, WidgetsEntity>>
        fun provideTrackDataHelper(): TrackDataHelper
        fun provideContextWrapper(): ContextWrapper
    }

    interface ShareFeedComponent : BaseComponent<ShareFeedController>
}
