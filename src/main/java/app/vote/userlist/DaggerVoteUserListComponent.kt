/*
 * Builds the voter list's component. Builder needs both the module and the parent component, and
 * inject then fills the controller's presenter, adapter, repository, refresh stream and load-more
 * binder. The adapter comes from a double-checked provider, so all controllers injected by one
 * component share one adapter. The parent supplies the context, the repository and the streams.
 */
package app.vote.userlist

import android.content.Context
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.matrix.v2.notedetail.itembinder.LoadMoreBinderV2
import javax.inject.Provider
import dagger.internal.DoubleCheck

/**
 * The voter list's component: the list's view and controller (module), and what the statistics sheet
 * (parentComponent) gives it.
 */
class DaggerVoteUserListComponent private constructor(
    private val module: VoteUserListBuilder.VoteUserListRouter,
    @JvmField val parentComponent: VoteUserListBuilder.VoteUserListParentComponent
) : VoteUserListBuilder.VoteUserListComponent {
    /**
     * DoubleCheck keeps the first MultiTypeAdapter it makes, so every get() on this component
     * returns that same adapter.
     */
    @JvmField
    val adapterProvider: Provider<MultiTypeAdapter> = DoubleCheck.provider(Provider { MultiTypeAdapter() })
    /**
     * Each component makes one binder and hands it to the controller on inject.
     */
    private val loadMoreBinder = LoadMoreBinderV2()

    override fun inject(controller: VoteUserListController) {
        controller.presenter = VoteUserListPresenter(module.view)
        controller.adapter = adapterProvider.get()
        controller.repository = parentComponent.getRepository()
        controller.refreshListSubject = parentComponent.optionClickStream()
        controller.loadMoreBinder = loadMoreBinder
    }

    override fun context(): Context = parentComponent.context()

    override fun getClickUserSubject(): fq4.d<String> = parentComponent.voteIdStream()

    class Builder {
        private var module: VoteUserListBuilder.VoteUserListRouter? = null
        private var parentComponent: VoteUserListBuilder.VoteUserListParentComponent? = null

        fun module(module: VoteUserListBuilder.VoteUserListRouter) = apply { this.module = module }

        fun parentComponent(parentComponent: VoteUserListBuilder.VoteUserListParentComponent) = apply { this.parentComponent = parentComponent }

        // If either setter was not called, checkNotNull throws an IllegalStateException that names
        // the missing part.
        fun build() = DaggerVoteUserListComponent(
            checkNotNull(module) { "module must be set" }, checkNotNull(parentComponent) { "parentComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
