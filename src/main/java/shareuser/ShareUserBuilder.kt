/*
 * Builds the share-user widget. inflateView creates a ShareUserView in code from the parent's
 * context. ShareUserHolder pairs that view and its controller with the share info pair. Dependency
 * names what the parent must supply: arguments, the action stream, the track data helper and the
 * context wrapper.
 */
package shareuser

import android.view.LayoutInflater
import android.view.ViewGroup
import args.ArgumentsHolder
import com.xingin.entities.followfeed.ShareJump
import com.xingin.entities.followfeed.ShareUserInfo
import framework.BaseComponent
import framework.BaseViewHolder
import framework.ViewBuilder
import linker.ShareUserLinker
import shareview.ShareUserView
import track.TrackDataHelper
import wrapper.ContextWrapper

class ShareUserBuilder(dependency: Dependency) : ViewBuilder<ShareUserView, ShareUserLinker, ShareUserBuilder.Dependency>(dependency) {

    interface ShareUserScope : BaseComponent<ShareUserController>

    class ShareUserHolder(
        view: ShareUserView,
        controller: ShareUserController,
        val shareInfo: Pair<ShareUserInfo?, ShareJump?>
    ) : BaseViewHolder<ShareUserView, ShareUserController>(view, controller)

    interface Dependency {
        fun getArguments(): ArgumentsHolder
        fun getActionObservable(): fq4.e<Any>
        fun provideTrackDataHelper(): TrackDataHelper
        fun provideContextWrapper(): ContextWrapper
    }

    /**
     * The parent is used only for its context; the view is not added to it here.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ShareUserView {
        val context = parentViewGroup.context
        return ShareUserView(context)
    }
}
