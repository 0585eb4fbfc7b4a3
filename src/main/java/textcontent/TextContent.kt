/*
 * Builds the note body's text block with an MVP setup. The builder makes the presenter, and the
 * router's inject hands that presenter and the parent's action stream to the interactor. The
 * linker ties the interactor and the router together. On attach the interactor listens to the
 * actions and, for each NoteFeedHolderEvent, has the presenter write the note's title and text
 * into their views; other action types are ignored.
 */
package textcontent

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import asyncmvp.ComponentBuilder
import asyncmvp.MvpBuilder
import asyncmvp.MvpPresenter
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.Controller
import com.xingin.matrix.notedetail.R
import noteaction.NoteFeedHolderEvent
import rxext.subscribeWithScope

/** The image note's text in its body: its title and its text. */
class TextContentBuilder(dependency: ParentComponent) :
    MvpBuilder<LinearLayout, TextContentLinker, TextContentBuilder.ParentComponent, TextContentPresenter>(dependency) {
    override fun newPresenter() = TextContentPresenter()

    interface ParentComponent {
        // The shared stream of page actions, which the interactor filters for note events.
        fun getActionObservable(): fq4.e<Any>
    }

    class Module(@JvmField val interactor: TextContentInteractor, @JvmField val presenter: TextContentPresenter)
}

class TextContentRouter(private val module: TextContentBuilder.Module, private val dependency: TextContentBuilder.ParentComponent) :
    BaseComponent<TextContentInteractor> {
    override fun inject(controller: TextContentInteractor) {
        controller.presenter = module.presenter
        // inject must run before onAttach, because actions is lateinit and onAttach subscribes to
        // it.
        controller.actions = dependency.getActionObservable()
    }

    class Builder : ComponentBuilder<TextContentBuilder.ParentComponent, TextContentBuilder.Module, TextContentRouter>(::TextContentRouter)
}

class TextContentLinker(interactor: TextContentInteractor, component: TextContentRouter) :
    BaseComponent2<LinearLayout, TextContentInteractor, TextContentLinker, TextContentRouter>(interactor, component)

/** Shows each note bound to the body. */
class TextContentInteractor : Controller<TextContentPresenter, TextContentInteractor, TextContentLinker>() {
    lateinit var actions: fq4.e<Any>

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // The subscription ends with this interactor's scope, and each new event binds again, so
        // the views show the last note received.
        actions.subscribeWithScope(this) { if (it is NoteFeedHolderEvent) presenter.bind(it.noteFeedHolder.noteFeed) }
    }
}

/** The title over the text; an empty one is not shown. */
class TextContentPresenter : MvpPresenter<LinearLayout>() {
    fun bind(note: NoteFeed) {
        show(view.findViewById(R.id.noteDetailTitle), note.title)
        show(view.findViewById(R.id.noteDetailDesc), note.desc)
    }

    private fun show(text: TextView, value: String) {
        text.text = value
        // GONE rather than INVISIBLE frees the row's space, so an empty title lets the text move
        // up in the LinearLayout.
        text.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }
}
