/*
 * Declares the wiring for the note-detail tab feature. The builder makes a fresh presenter on each
 * createPresenter call. NoteDetailTabComponent lists what the parent must supply: note state, the
 * action stream and a context holder. The scope class pairs the interactor with its presenter for
 * injection, and NoteDetailTabDependency is the controller component the router receives.
 */
package app.notedetail.tab

import appcontext.ContextHolder
import com.xingin.matrix.notedetail.notewithcomment.notedetailtab.NoteDetailTabView
import framework.ControllerComponent
import framework.ControllerModule
import asyncmvp.MvpBuilder
import notedetail.NoteDetailState
import store.ActionObservable

class NoteDetailTabBuilder(component: NoteDetailTabBuilder.NoteDetailTabComponent) : MvpBuilder<NoteDetailTabView,
        NoteDetailTabRouter,
        NoteDetailTabBuilder.NoteDetailTabComponent,
        NoteDetailTabPresenter>(component) {
    override fun createPresenter(): NoteDetailTabPresenter {
        return NoteDetailTabPresenter()
    }

    /**
     * The presenter is exposed as a plain JVM field next to the interactor held by
     * ControllerModule.
     */
    class NoteDetailTabScope(interactor: NoteDetailTabInteractor, @JvmField val presenter: NoteDetailTabPresenter) : ControllerModule<NoteDetailTabInteractor>(interactor)

    /**
     * 依赖
     */
    interface NoteDetailTabComponent {
        fun getNoteRepository(): NoteDetailState

        fun getActionObservable(): ActionObservable<Any>

        fun provideContextWrapper(): ContextHolder
    }

    interface NoteDetailTabDependency : ControllerComponent<NoteDetailTabInteractor>
}
