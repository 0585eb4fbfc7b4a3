package app.comment.event

import arch.BaseComponent2
import com.xingin.comment.consumer.list.CommentListView
import rxbind.LifecycleBinder

class CommentListPresenterBinder(view: CommentListView,
                                 controller: CommentListController,
                                 component: CommentListBuilder.CommentListComponent) : BaseComponent2<CommentListView, CommentListController, CommentListPresenterBinder, CommentListBuilder.CommentListComponent>(view, controller, component) {

    /**
     * The presenter fields are set when this binder is constructed. The cast below throws
     * ClassCastException for any component that is not a CommentComponent2.
     */
    init {
        // Presenter dependencies are taken from the generated component's dependency
        val dependency = (component as CommentComponent2).module
        controller.presenter.adapter = dependency.adapter()
        controller.presenter.commentStore = dependency.commentRepository()
        controller.presenter.impressionSubject = dependency.refreshRelay()
        controller.presenter.exposureHelper = dependency.commentLinkProvider()
        controller.presenter.commentConsumeHealthyTracker = dependency.healthyTracker()
    }

    /** The rows seen are tracked from the attach on. */
    override fun onAttach() {
        super.onAttach()
        controller.presenter.adapterLazy.value.bind()
        LifecycleBinder.bind(controller.presenter.commentClickSubject, controller, CommentPositionUpdater(controller))
        LifecycleBinder.bind(controller.presenter.commentComponentSubject, controller, CommentComponentHandler(controller))
    }
}
