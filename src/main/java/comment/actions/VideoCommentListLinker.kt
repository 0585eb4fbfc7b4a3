/*
 * Wires the video comment list together. At construction it fills the presenter's adapter, loader,
 * dialog, loading subject and health tracker from the component. On attach it binds impression and
 * click tracking and registers item binders for header, empty-state, load-more and list-end rows.
 * Each binder gets a callback that attaches child linkers and a check for whether a child is
 * already attached.
 */
package comment.actions

import binderfactory.ChildBinderFactory
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.matrix.comment.list.VideoCommentListController
import com.xingin.matrix.comment.list.VideoCommentListView
import com.xingin.matrix.comment.track.CommentConsumeHealthyTracker
import emptystate.EmptyStateBuilder
import emptystate.EmptyStateItem
import endfactory.ListEndBinderFactory
import framework.ViewLinker
import headerbinder.HeaderItemBinder
import headerbuilder.HeaderBuilder
import headerfactory.HeaderBinderFactory
import headermodel.HeaderItem
import listend.ListEndBuilder
import listitem.ListEndItem
import listitem.LoadMoreItem
import loadmore.LoadMoreBuilder
import tracker.ViewTracker
import java.util.Objects

class VideoCommentListLinker(
    view: VideoCommentListView,
    controller: VideoCommentListController,
    component: VideoCommentListBuilder.CommentListComponent
) : ViewLinker<VideoCommentListView, VideoCommentListController, VideoCommentListLinker, VideoCommentListBuilder.CommentListComponent>(view, controller, component) {

    /**
     * Parent-provided values are null-checked before they are stored, so a missing loader or
     * dialog fails here with a message rather than later in the presenter.
     */
    init {
        val presenter = controller.presenter as VideoCommentListPresenter
        val componentImpl = component as VideoCommentListComponentImpl
        presenter.adapter = componentImpl.adapter.get() as MultiTypeAdapter
        val repository = componentImpl.parent.getCommentLoader()
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method")
        presenter.repository = repository
        val dialog = componentImpl.parent.dialog()
        Objects.requireNonNull(dialog, "Cannot return null from a non-@Nullable component method")
        presenter.dialog = dialog
        presenter.pageLoadSubject = componentImpl.loadingSubject.get()
        Objects.requireNonNull(componentImpl.parent.provideTrackDataHelper(), "Cannot return null from a non-@Nullable component method")
        presenter.commentConsumeHealthyTracker = componentImpl.healthyTracker.get() as CommentConsumeHealthyTracker
        controller.commentRepository
    }

    override fun onAttach() {
        // The base attach work runs first, before tracking and binders are set up.
        super.onAttach()

        // Both trackers are bound to the root view under the controller's track scope. Each
        // receives a function that reads commentInfo when it is called.
        val pair1 = ViewTracker
        pair1.bindImpression(
            view.rootView,
            controller.trackScope,
            1171,
            CommentPresenterStateAction(this)
        )

        pair1.bindClick(
            view.rootView,
            controller.trackScope,
            1175,
            CommentPresenterStateCheck(this)
        )

        // The header binder gets lambdas that attach a child linker and test membership in
        // children.
        val headerFactory = HeaderBinderFactory(component as HeaderBuilder.ParentComponent)
        val binder = HeaderItemBinder(
            headerFactory.component as HeaderBuilder.ParentComponent,
            { attachChild(it) },
            { it in children }
        )
        // Mapping each row class to its binder lets the adapter render items of that class.
        controller.adapter.register(HeaderItem::class.java, binder)

        // The empty-state binder follows the same attach and membership pattern as the header
        // binder.
        ChildBinderFactory(component as EmptyStateBuilder.ParentComponent).createEmptyStateBinder({ attachChild(it) }, { it in children }).let {
            controller.adapter.register(EmptyStateItem::class.java, it)
        }

        // Load-more passes AttachChildRelay instead of a lambda; both forward to attachChild.
        ChildBinderFactory(component as LoadMoreBuilder.ParentComponent).createLoadMoreBinder(AttachChildRelay(this), { it in children }).let {
            controller.adapter.register(LoadMoreItem::class.java, it)
        }

        // The list-end binder is built with the same attach and membership callbacks and
        // registered for ListEndItem.
        ListEndBinderFactory(component as ListEndBuilder.ParentComponent).create(
            { attachChild(it) },
            { it in children }
        ).let {
            controller.adapter.register(ListEndItem::class.java, it)
        }
    }
}
