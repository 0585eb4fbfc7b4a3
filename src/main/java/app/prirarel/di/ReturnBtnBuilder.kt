/*
 * Builds the return button feature. buildView reuses the view it is given or creates one, then
 * puts a fresh ReturnBtnInteractor, a ReturnBtnViewScope module and the caller's
 * ReturnBtnDependency into a PriraRelComponent. It returns a ReturnBtnRouter around that view,
 * interactor and component. The scope and the router get the same interactor instance, so they
 * share its state.
 */
package app.prirarel.di

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import arch.BaseBuilder2
import arch.BaseComponent
import arch.BaseRouter
import com.xingin.matrix.detail.item.common.back.DetailPriraRelBtnView
import contextwrapper.ContextWrapper
import screen.ScreenChangeListener

class ReturnBtnBuilder constructor(dependency: ReturnBtnDependency) :
    BaseBuilder2<DetailPriraRelBtnView, ReturnBtnRouter, ReturnBtnBuilder.ReturnBtnDependency>(
        dependency
    ) {
    fun buildView(
        parentViewGroup: ViewGroup,
        view: DetailPriraRelBtnView?
    ): ReturnBtnRouter {
        var view = view
        // A null view means there is nothing to reuse. The cast to DetailPriraRelBtnView throws if
        // createView yields some other type.
        if (view == null) {
            view = createView(parentViewGroup) as DetailPriraRelBtnView
        }
        val interactor = ReturnBtnInteractor()
        val componentBuilder = PriraRelComponent.Builder()
        // Throws NullPointerException when the builder was constructed without a dependency.
        componentBuilder.dependency = dependency!!
        componentBuilder.module = ReturnBtnViewScope(view, interactor)
        ah1.m1.e(componentBuilder.dependency, ReturnBtnDependency::class.java)
        val component = PriraRelComponent(componentBuilder.module, componentBuilder.dependency)
        return ReturnBtnRouter(view, interactor, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): DetailPriraRelBtnView {
        return DetailPriraRelBtnView(inflater.context)
    }

    class ReturnBtnViewScope(view: DetailPriraRelBtnView, interactor: ReturnBtnInteractor) :
        BaseRouter<DetailPriraRelBtnView, ReturnBtnInteractor>(view, interactor)

    interface ReturnBtnDependency {
        fun provideContextWrapper(): ContextWrapper
        fun provideScreenChangeListener(): ScreenChangeListener
    }

    interface ReturnBtnParent : BaseComponent<ReturnBtnInteractor>
}
