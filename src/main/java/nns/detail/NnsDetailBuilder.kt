/*
 * Sets up the detail screen's wiring: it inflates the root view from matrix_nns_detail_layout and
 * declares what the parent must supply and what the child builders receive. KeySubjectComponent is
 * the parent's side and NnsModule holds per-screen subjects. NnsDetailComponent extends the header
 * and list builders' dependency interfaces, so one component can feed both children.
 */
package nns.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.xingin.android.redutils.base.XhsActivity
import com.xingin.matrix.nns.R
import com.xingin.matrix.nns.detail.NnsDetailController
import com.xingin.matrix.nns.detail.NnsDetailView
import com.xingin.widgets.XYTabLayout
import app.notedetail.event.NnsDetailEvent
import header.NnsDetailHeaderBuilder
import list.NnsDetailListBuilder

class NnsDetailBuilder(dependency: NnsDetailBuilder.KeySubjectComponent) :
    arch.BaseBuilder2<NnsDetailView, NnsDetailRootPresenter, NnsDetailBuilder.KeySubjectComponent>(dependency) {

    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ): NnsDetailView {
        val view = inflater.inflate(R.layout.matrix_nns_detail_layout, parentViewGroup, false)
        // The cast throws if the layout's root is not an NnsDetailView.
        return view as NnsDetailView
    }

    interface KeySubjectComponent {
        fun bundle(): Bundle
        fun keySubjectProvider(): fq4.d<String>
        fun activity(): XhsActivity
    }

    class NnsModule(view: NnsDetailView, controller: NnsDetailController, bundle: Bundle) :
        arch.BaseRouter<NnsDetailView, NnsDetailController>(view, controller) {
        /**
         * JvmField exposes these as plain fields, one instance per module, without getters.
         */
        @JvmField val subject = fq4.d<NnsDetailEvent>()
        @JvmField val pageChangeSubject = fq4.b<ViewPager.OnPageChangeListener>()
        @JvmField val tabSelectSubject = fq4.b<XYTabLayout.OnTabSelectedListener>()
    }

    interface NnsDetailComponent : arch.BaseComponent<NnsDetailController>,
        NnsDetailHeaderBuilder.ComponentDependencies,
        NnsDetailListBuilder.ComponentDependencies
}
