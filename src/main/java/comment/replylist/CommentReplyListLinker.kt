/*
 * Wires the reply-list page. When it is attached, it registers item binders for comment rows and
 * status rows on the controller's adapter. Each binder gets two function objects: one attaches a
 * child to this linker, the other tests whether a linker is already among its children. A reply
 * feed child linker is built lazily the first time replyPageLazy is read. It reuses the page's
 * recycler view, gets a new ReplyFeedController, and gets a Dagger component built from this
 * linker's component.
 */
package comment.replylist

import app.comment.event.CommentComponent2
import app.comment.event.CommentListBuilder
import com.xingin.comment.consumer.list.CommentListView
import com.xingin.matrix.comment.R
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageController
import com.xingin.matrix.comment.list.adapt.CommentReplyListPageView

import comment.replylist.ReplyListBuilder.ReplyListComponent as Component
import commentbinder.CommentItemBinderBuilder
import commentitems.CommentItem
import commentitems.StatusItem
import commonpage.CommentPage
import framework.ViewLinker
import injectutil.RequirementChecks
import replyfeed.DaggerReplyFeedComponent
import replyfeed.ReplyFeedBuilder
import replyfeed.ReplyFeedController
import replyfeed.ReplyFeedLinker
import statusbinder.StatusItemBinderBuilder

class CommentReplyListLinker(
    view: CommentReplyListPageView,
    controller: CommentReplyListPageController,
    component: Component
) : ViewLinker<CommentReplyListPageView, CommentReplyListPageController, CommentReplyListLinker, Component>(
    view, controller, component
) {
    /**
     * Both expressions run only for their side effect. The cast throws ClassCastException if the
     * presenter is of another type.
     */
    init {
        // Fails early when the controller has no presenter of this page or no repository yet
        controller.getPresenter() as CommentReplyListPresenter
        controller.repository
    }

    /**
     * Built once, on the first read of value. ReplyActionHandler reads it when attaching the feed,
     * so the view must already hold the recycler view by then.
     */
    val replyPageLazy: Lazy<ReplyFeedLinker> =
        lazy(LinkerComponentFactory(component, view))

    override fun onAttach() {
        super.onAttach()

        // Runs after super.onAttach(). The contains checks receive this linker's own children
        // list.
        controller.adapter.register(
            CommentItem::class.java,
            CommentItemBinderBuilder(component).build(
                AttachChildRefA(this),
                ChildContainsRefA(children),
            )
        )
        controller.adapter.register(
            StatusItem::class.java,
            StatusItemBinderBuilder(component).build(
                AttachChildRefB(this),
                ChildContainsRefB(children),
            )
        )
    }

    /**
     * Each invoke builds a fresh builder, ReplyFeedController and Dagger component. The Lazy above
     * limits this to one call.
     */
    class LinkerComponentFactory(
        private val component: Component,
        private val view: CommentReplyListPageView
    ) : Function0<ReplyFeedLinker> {

        override fun invoke(): ReplyFeedLinker {
            val builder = ReplyFeedBuilder(component)
            // The !! throws NullPointerException if the page view has no child with the
            // recyclerView id.
            val recyclerView: CommentListView = view.findViewById(R.id.recyclerView)!!
            val pageTag = CommentPage.PageTag.NEW_FRAMEWORK
            val controller = ReplyFeedController()
            val componentBuilder = CommentComponent2.Builder()
            // The cast throws unless the builder's dependency implements
            // CommentListBuilder.CommentListDependency.
            val dependency = builder.getDependency() as CommentListBuilder.CommentListDependency
            componentBuilder.module = dependency
            componentBuilder.component = CommentListBuilder.CommentListViewHolder(recyclerView, controller, pageTag)
            // Runs the builder requirement check on the module, with CommentListDependency as the
            // expected type, before the component is created.
            RequirementChecks.checkBuilderRequirement(
                componentBuilder.module,
                CommentListBuilder.CommentListDependency::class.java
            )
            val replyFeedComponent = DaggerReplyFeedComponent(
                componentBuilder.component, componentBuilder.module
            )
            return ReplyFeedLinker(
                recyclerView, controller, replyFeedComponent
            )
        }
    }
}
