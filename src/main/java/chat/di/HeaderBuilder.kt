/*
 * Builds the message list's header row. It is a padded TextView whose presenter sets the text from
 * each MsgHeader on the row's data stream. HeaderItemBinder creates one builder, view, controller
 * and stream bundle per header row. It wraps the item binder's update and lifecycle subjects into
 * HeaderStreams and hands them, with the list's dependency, to a ChatComponent. The holder reuses
 * those same subjects, so data the adapter pushes reaches HeaderController.onAttach's
 * subscription.
 */
package chat.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.chatbase.db.entity.MsgHeader
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.BaseRouter
import com.xingin.foundation.framework.v2.Controller
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder
import gp4.s_2
import itembinder.ItemBuilder
import itembinder.LifecycleEvent
import rxext.subscribeWithScope

/** The head row of the message list: it shows the list's MsgHeader. */
class HeaderBuilder(dependency: HeaderDependency) : BaseBuilder2<View, HeaderLinker, HeaderBuilder.HeaderDependency>(dependency) {

    /**
     * A plain TextView padded 32 px on every side; HeaderPresenter.bind relies on it being a
     * TextView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): View =
        TextView(parentViewGroup.context).apply { setPadding(32, 32, 32, 32) }

    /**
     * The component type that injects a HeaderController.
     */
    interface HeaderParentComponent : BaseComponent<HeaderController>

    /** What the list gives its head: its adapter, and whether the app may notify. */
    interface HeaderDependency {
        /**
         * Implemented by ChatListActivity, which returns its own adapter.
         */
        fun provideAdapter(): MultiTypeAdapter
        /**
         * Whether notifications are enabled for the app, read when asked.
         */
        fun getNotificationTriggerFlag(): Boolean
    }

    /** The head row's view, and the streams of its bound header and its row events. */
    class HeaderStreams(
        view: View,
        controller: HeaderController?,
        @JvmField val messageSubject: s_2<Triple<() -> Int, MsgHeader, Any>>,
        @JvmField val eventSubject: s_2<Pair<LifecycleEvent, Int>>
    ) : BaseRouter<View, HeaderController>(view, controller)
}

class HeaderPresenter(view: View) : BasePresenter<View>(view) {
    /**
     * Casts the view, which inflateView always makes a TextView.
     */
    fun bind(header: MsgHeader) {
        (view as TextView).text = header.title
    }
}

/**
 * Rebinds the header each time its row's data stream emits.
 */
class HeaderController : Controller<HeaderPresenter, HeaderController, HeaderLinker>() {
    lateinit var messageSubject: s_2<Triple<() -> Int, MsgHeader, Any>>
    lateinit var eventSubject: s_2<Pair<LifecycleEvent, Int>>
    lateinit var adapter: MultiTypeAdapter
    @JvmField
    var notificationTriggerFlag = false

    override fun onAttach(savedInstanceState: android.os.Bundle?) {
        super.onAttach(savedInstanceState)
        // Only the triple's middle element, the header, is used.
        messageSubject.subscribeWithScope(this) { presenter.bind(it.second) }
    }
}

/**
 * Ties one header row's view and controller to the ChatComponent that wires it.
 */
class HeaderLinker(view: View, controller: HeaderController, component: ChatComponent) :
    BaseComponent2<View, HeaderController, HeaderLinker, ChatComponent>(view, controller, component)

/** The message list's head rows: each is a HeaderBuilder unit wired by its ChatComponent. */
class HeaderItemBinder(
    dependency: HeaderBuilder.HeaderDependency,
    attachChild: ((Any?) -> Unit)?,
    detachChild: ((Any?) -> Unit)?
) : ItemBuilder<HeaderLinker, MsgHeader>(dependency, attachChild, detachChild) {

    @Suppress("UNCHECKED_CAST")
    override fun createLinker(
        parent: ViewGroup,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, MsgHeader, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ): HeaderLinker {
        // Each header row gets its own builder, view and controller.
        val builder = HeaderBuilder(dependency as HeaderBuilder.HeaderDependency)
        val view = builder.createView(parent)
        val controller = HeaderController()
        // Passes the update subject on unchanged under the stream type HeaderController expects,
        // so both see the same emissions.
        val streams = HeaderBuilder.HeaderStreams(view, controller, updateDataPublishSubject as s_2<Triple<() -> Int, MsgHeader, Any>>, lifecycleChangePublishSubject)
        return HeaderLinker(view, controller, ChatComponent(streams, builder.dependency))
    }

    /**
     * Holds the same subjects the linker was built on, so data bound through the holder reaches
     * that linker's controller.
     */
    override fun createHolder(
        linker: HeaderLinker,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, MsgHeader, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ) = LinkerViewHolder(linker, updateDataPublishSubject, lifecycleChangePublishSubject)
}
