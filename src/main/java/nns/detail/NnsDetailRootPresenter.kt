/*
 * Attaches the header and list child screens under the detail root once the root is attached. For
 * each child it creates the view inside contentView and builds a Dagger component from the
 * builder's dependency and a module holding that view and a fresh presenter. It wraps these in a
 * linker, attaches the linker as a child and inserts its view at a fixed index.
 */
package nns.detail

import com.xingin.matrix.nns.detail.NnsDetailController
import com.xingin.matrix.nns.detail.NnsDetailView
import header.DaggerNnsDetailHeaderComponent
import header.NnsDetailHeaderBuilder
import header.NnsDetailHeaderPresenter
import kotlinx.android.synthetic.main.matrix_nns_detail_layout.view.*
import linker.NnsDetailHeaderLinker
import list.DaggerNnsDetailListComponent
import list.NnsDetailListBuilder
import list.NnsDetailListLinker
import list.NnsDetailListPresenter

class NnsDetailRootPresenter(
    view: NnsDetailView,
    controller: NnsDetailController,
    component: NnsDetailBuilder.NnsDetailComponent
) : arch.BaseComponent2<NnsDetailView, NnsDetailController, NnsDetailRootPresenter, NnsDetailBuilder.NnsDetailComponent>(
    view,
    controller,
    component
) {
    /**
     * Both builders take this screen's component, which implements each child's dependency
     * interface.
     */
    val headerComponent = NnsDetailHeaderBuilder(component)
    val listComponent = NnsDetailListBuilder(component)

    override fun onAttach() {
        super.onAttach()
        headerComponent.createView(view.contentView).apply {
            val headerState = NnsDetailHeaderPresenter()
            val component = DaggerNnsDetailHeaderComponent.builder().dependency(headerComponent.getDependency()).module(NnsDetailHeaderBuilder.Module(this, headerState)).build()
            val presenter = NnsDetailHeaderLinker(this, headerState, component)
            attachChild(presenter)
            // The header is added first, so the list, inserted at index 1, follows it.
            view.contentView.addView(presenter.view, 0)
        }
        listComponent.createView(view.contentView).apply {
            val listState = NnsDetailListPresenter()
            val component = DaggerNnsDetailListComponent.builder().dependency(listComponent.getDependency()).module(NnsDetailListBuilder.Module(this, listState)).build()
            val presenter = NnsDetailListLinker(this, listState, component)
            attachChild(presenter)
            view.contentView.addView(presenter.view, 1)
        }
    }
}
