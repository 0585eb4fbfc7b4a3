/*
 * Builds the preload unit. Each build call creates a new PreLoadPresenter, wraps it in a
 * PreLoadComponent, and combines that with the dependency in a FeedbackComponent. It then returns
 * a PreLoadInteractor that links the presenter and the component.
 */
package app.feedback.injection

import framework.BaseBuilder
import framework.BaseComponent
import framework.BaseHolder
import redtube.TabRepository
import repository.NoteRepository

class PreLoadRouter(dependency: PreLoadRouter.PreLoadDependency) :
        BaseBuilder<PreLoadInteractor, PreLoadRouter.PreLoadDependency>(
                dependency) {

    interface PreLoadDependency {
        fun getTabRepository(): TabRepository
        fun getNoteRepository(): NoteRepository
        fun getPreLoadEvents(): fq4.d<PreLoadState>
    }

    interface PreLoadRouterBuilder : BaseComponent<PreLoadPresenter>

    class PreLoadComponent(controller: PreLoadPresenter) : BaseHolder<PreLoadPresenter>(controller)

    fun build(): PreLoadInteractor {
        /**
         * A new presenter is created on each call, so separate interactors never share one.
         */
        val controller = PreLoadPresenter()
        return PreLoadInteractor(controller, FeedbackComponent(PreLoadComponent(controller), dependency))
    }
}
