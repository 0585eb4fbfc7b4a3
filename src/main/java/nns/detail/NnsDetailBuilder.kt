package nns.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.matrix.nns.R
import com.xingin.matrix.nns.detail.NnsDetailController
import com.xingin.matrix.nns.detail.NnsDetailView
import app.notedetail.event.NnsDetailEvent
import header.NnsDetailHeaderBuilder
import list.NnsDetailListBuilder

class NnsDetailBuilder(dependency: NnsDetailBuilder.NnsDetailDependency) :
    arch.BaseBuilder2<NnsDetailView, NnsDetailRootPresenter, NnsDetailBuilder.NnsDetailDependency>(dependency) {

    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ): NnsDetailView {
        // Inflated without attaching so the caller decides where the view goes. The cast fails
        // unless the layout's root view is an NnsDetailView.
        val view = inflater.inflate(R.layout.matrix_nns_detail_layout, parentViewGroup, false)
        return view as NnsDetailView
    }

    /**
     * Supplied by the host: the launch arguments, a stream of nns id strings, and the hosting
     * activity.
     */
    interface NnsDetailDependency {
        fun getBundle(): Bundle
        fun getNnsIdSubject(): fq4.d<String>
        fun activity(): XhsActivity
    }

    class NnsDetailInteractor(view: NnsDetailView, controller: NnsDetailController, bundle: Bundle) :
        arch.BaseRouter<NnsDetailView, NnsDetailController>(view, controller) {
        val actionRelay = fq4.d<NnsDetailEvent>()
        val clickRelay = fq4.b()
        val viewRelay = fq4.b()
    }

    /**
     * Extends both child dependency interfaces so the header and list builders can be created from
     * this one component.
     */
    interface NnsDetailComponent : arch.BaseComponent<NnsDetailController>,
        NnsDetailHeaderBuilder.ComponentDependencies,
        NnsDetailListBuilder.ComponentDependencies
}
