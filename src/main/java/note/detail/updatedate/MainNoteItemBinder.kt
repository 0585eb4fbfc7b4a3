/*
 * Binds the NoteItemBean cards of the daily-choice list to MainNoteRouter units. For each card,
 * createLinker makes the view from a MainNoteItemBuilder and a new MainNoteController. It puts
 * them in an ItemHolder with the card's update and lifecycle streams and wires the router through
 * DateComponent. createHolder then wraps that router in a LinkerViewHolder fed by the same two
 * streams.
 */
package note.detail.updatedate

import android.view.ViewGroup
import com.xingin.entities.NoteItemBean
import com.xingin.foundation.framework.v2.recyclerview.LinkerViewHolder
import itembinder.ItemBuilder
import itembinder.LifecycleEvent

/** The daily-choice list's main-note cards: each is a MainNoteItemBuilder unit wired by its DateComponent. */
class MainNoteItemBinder(
    dependency: MainNoteItemBuilder.Dependency,
    attachChild: ((Any?) -> Unit)?,
    detachChild: ((Any?) -> Unit)?
) : ItemBuilder<MainNoteRouter, NoteItemBean>(dependency, attachChild, detachChild) {

    @Suppress("UNCHECKED_CAST")
    override fun createLinker(
        parent: ViewGroup,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, NoteItemBean, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ): MainNoteRouter {
        // The constructor only accepts a MainNoteItemBuilder.Dependency, and it is cast back to
        // that type to build each card's unit.
        val builder = MainNoteItemBuilder(dependency as MainNoteItemBuilder.Dependency)
        val view = builder.createView(parent)
        val controller = MainNoteController()
        val holder = MainNoteItemBuilder.ItemHolder(
            view,
            controller,
            updateDataPublishSubject as gp4.s_2<Triple<() -> Int, NoteItemBean, Any>>,
            lifecycleChangePublishSubject
        )
        return MainNoteRouter(view, controller, DateComponent(holder, builder.dependency))
    }

    override fun createHolder(
        linker: MainNoteRouter,
        updateDataPublishSubject: fq4.b<Triple<() -> Int, NoteItemBean, Any?>>,
        lifecycleChangePublishSubject: fq4.b<Pair<LifecycleEvent, Int>>
    ) = LinkerViewHolder(linker, updateDataPublishSubject, lifecycleChangePublishSubject)
}
