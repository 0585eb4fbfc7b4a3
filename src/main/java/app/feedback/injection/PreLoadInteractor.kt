/*
 * Joins a PreLoadPresenter with its builder component by passing both to BaseLinker; adds nothing
 * else.
 */
package app.feedback.injection

import framework.BaseLinker

class PreLoadInteractor(
        controller: PreLoadPresenter,
        component: PreLoadRouter.PreLoadRouterBuilder)
    : BaseLinker<PreLoadPresenter, PreLoadInteractor, PreLoadRouter.PreLoadRouterBuilder>(controller, component) {
}
