/*
 * Builds the comment list screen through the BaseBuilder2 framework: it inflates a CommentListView
 * as the RecyclerView root and declares what the produced component must supply. The dependency
 * interface lists the dialog, repositories, event relays, trackers, item binders and adapter the
 * list needs. CommentListPresenterBinder reads several of them into the presenter when it is
 * constructed. The nested router type pairs the list view with its controller and an optional
 * dialog listener.
 */
package app.comment.event

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView
import arch.BaseBuilder2
import arch.BaseComponent
import arch.BaseRouter
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.comment.consumer.list.CommentListView
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker
import com.xingin.matrix.v2.commentcomponent.CommentComponentBinder
import com.xingin.matrix.v2.commentcomponent.CommentComponentDSLBinder
import com.xingin.matrix.v2.notedetail.itembinder.LoadMoreBinderV2
import com.xingin.matrix.v2.notedetail.itembinder.ParentCommentBinderV2
import com.xingin.matrix.v2.notedetail.itembinder.SubCommentBinderV2
import commentbinder.CommentItemBinder
import commentbinder.UserBinder
import commentdata.CommentDataSource
import commentdetail.CommentDetailRepository
import commentdialog.CommentDialogHost
import commentmodel.CommentConfig
import commentrepo.CommentReplyStore
import commenttrack.CommentTracker2
import contextprovider.ContextWrapper

class CommentListBuilder(dependency: CommentListDependency) : BaseBuilder2<RecyclerView, CommentListPresenterBinder, CommentListBuilder.CommentListDependency>(dependency) {

    /**
     * The parent is used only for its context; the new view is returned without being added to the
     * parent.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): RecyclerView {
        return CommentListView(parentViewGroup.context)
    }

    /**
     * Each method supplies one collaborator; go by the declared return types, for example
     * analyticsTracker supplies a ContextWrapper and commentPageRouter a UserBinder.
     */
    interface CommentListDependency {
        fun dismissCallback(): () -> CommentConfig
        fun dialog(): AppCompatDialog
        /**
         * commentRepository, refreshRelay and healthyTracker are assigned to the presenter's
         * commentStore, impressionSubject and commentConsumeHealthyTracker in
         * CommentListPresenterBinder's init.
         */
        fun commentRepository(): CommentReplyStore
        fun commentEventRelay(): fq4.h_2<CommentEvent>
        fun commentStateRelay(): CommentItemBinder
        fun analyticsTracker(): ContextWrapper
        fun commentListBinder(): CommentTracker2
        fun healthyTracker(): CommentConsumeHealthyTracker
        fun refreshRelay(): fq4.h_2<Unit>
        fun commentNavigator(): CommentDetailRepository
        fun parentCommentBinder(): ParentCommentBinderV2
        fun subCommentBinder(): SubCommentBinderV2
        fun loadMoreBinder(): LoadMoreBinderV2
        fun commentBinder(): CommentComponentBinder
        fun commentDSLBinder(): CommentComponentDSLBinder
        fun commentPageRouter(): UserBinder

        /**
         * adapter and commentLinkProvider are likewise copied onto the presenter, as adapter and
         * exposureHelper, in that same init.
         */
        fun adapter(): MultiTypeAdapter
        fun commentLinkProvider(): CommentDataSource
    }

    /**
     * The listener is exposed as a plain Java field through JvmField and may be null.
     */
    class CommentListViewHolder(view: CommentListView,
                                controller: CommentListController,
                                @JvmField val listener: CommentDialogHost.Listener?) : BaseRouter<CommentListView, CommentListController>(view, controller)

    /**
     * Component contract for a CommentListController; the presenter binder casts it to
     * CommentComponent2 to reach its module.
     */
    interface CommentListComponent : BaseComponent<CommentListController>

    typealias Dependency = CommentListDependency

}
