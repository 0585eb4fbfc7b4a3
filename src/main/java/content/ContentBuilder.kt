/*
 * Builds the collect tip and attaches it to a view group. ContentRouterBuilder asks ContentBuilder
 * for a linker, adds the linker's TextView to the parent with centring layout params, then
 * attaches the linker. ContentComponent injects a presenter over that view and the parent's
 * collect subject into ContentController. On attach, the controller subscribes to gp4.s_2.O0 with
 * TIP_MS and the main-thread scheduler. When that emits, it removes the view from its parent and
 * passes TipDismissEvent to collectSubject.a.
 */
package content

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import collecttip.CollectTipBuilder
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.Controller
import com.xingin.matrix.detail.feed.R
import rxext.subscribeWithScope
import subjects.DetailStore
import tipevent.TipDismissEvent
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The tip a successful collect shows ("Collected"), over the page (in the activity's content) or
 * over the item. It goes away by itself after a while and says so on the collect subject.
 */
class ContentBuilder(dependency: CollectTipBuilder.ParentComponent) :
    BaseBuilder2<TextView, ContentLinker, CollectTipBuilder.ParentComponent>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TextView =
        TextView(inflater.context).apply {
            id = R.id.matrixCollectTip
            setText(R.string.matrix_collect_tip)
            setTextColor(context.getColor(R.color.reds_White))
            setBackgroundResource(R.drawable.matrix_error_page_button_bg)
            gravity = Gravity.CENTER
            // Padding is 12dp across and half that vertically, in pixels: at density 3.0 that
            // gives 36px left and right and 18px top and bottom.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
        }

    fun build(parentViewGroup: ViewGroup, view: TextView?): ContentLinker {
        // A passed-in view is reused as is; a new one is created for the parent only when it is
        // null.
        val tipView = view ?: createView(parentViewGroup)
        val controller = ContentController()
        return ContentLinker(tipView, controller, ContentComponent(tipView, dependency))
    }
}

class ContentLinker(view: TextView, controller: ContentController, component: ContentComponent) :
    BaseComponent2<TextView, ContentController, ContentLinker, ContentComponent>(view, controller, component)

class ContentComponent(private val view: TextView, private val parent: CollectTipBuilder.ParentComponent) :
    BaseComponent<ContentController> {
    override fun inject(controller: ContentController) {
        controller.presenter = BasePresenter(view)
        // collectSubject is lateinit, so this injection must run before the controller's stream
        // emits, or reading the property throws.
        controller.collectSubject = parent.getCollectSubject()
    }
}

class ContentController : Controller<BasePresenter<TextView>, ContentController, ContentLinker>() {
    lateinit var collectSubject: DetailStore<Any>

    override fun onAttach(savedInstanceState: android.os.Bundle?) {
        super.onAttach(savedInstanceState)
        // The subscription is scoped to this controller. The safe cast leaves the view in place if
        // it has no ViewGroup parent by then.
        gp4.s_2.O0(TIP_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribeWithScope(this) {
            (presenter.view.parent as? ViewGroup)?.removeView(presenter.view)
            collectSubject.a(TipDismissEvent)
        }
    }

    companion object {
        /**
         * Passed in milliseconds, so 3000 is three seconds.
         */
        const val TIP_MS = 3000L
    }
}

/** Shows the tip over a feed item: in parent (the item's main content, or the page's content). */
class ContentRouterBuilder(private val parent: ViewGroup, private val dependency: CollectTipBuilder.ParentComponent, private val view: TextView?) {
    fun attach() {
        val linker = ContentBuilder(dependency).build(parent, view)
        // A ConstraintLayout parent gets constraints to all four of its sides, which centre the
        // tip; any other parent gets FrameLayout params with Gravity.CENTER.
        val params: ViewGroup.LayoutParams = if (parent is ConstraintLayout) {
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        } else {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        }
        parent.addView(linker.view as View, params)
        // The linker is attached only after addView, so the view already has a parent when the
        // controller starts and later removes it.
        linker.dispatchAttach(null)
    }
}
