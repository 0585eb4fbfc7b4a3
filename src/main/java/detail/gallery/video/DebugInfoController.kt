/*
 * Builds a debug button that shows the current note's debug information. The builder inflates a
 * styled TextView and creates a DebugInfoInteractor as its controller. It wraps both in a view
 * holder, which it hands to VideoComponentImpl together with the dependency, and returns a
 * DebugInfoRouter that joins view, controller and component. Dependency lists what the host must
 * supply, including the stream of index-supplier and note triples that the interactor listens to.
 */
package detail.gallery.video

import activitycontext.ContextWrapper
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import gp4.s_2
import linker.BaseBuilder2
import linker.BaseComponent
import linker.BaseRouter
import pageintent.PageIntent
import theme.ColorResolver

/**
 * 调试信息按钮的构建器
 */
class DebugInfoController(dependency: Dependency) : BaseBuilder2<TextView, DebugInfoRouter, DebugInfoController.Dependency>(dependency) {

    interface Dependency {
        fun provideContextWrapper(): ContextWrapper
        fun pageIntent(): PageIntent
        fun provideAdapter(): MultiTypeAdapter
        /**
         * Emits an index supplier, the current note and an extra value; the interactor keeps only
         * the first two.
         */
        fun updateDateObservable(): s_2<Triple<() -> Int, NoteFeed, Any>>
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TextView {
        return TextView(inflater.context).also { view ->
            view.id = R.id.matrix_video_feed_rec_debug_btn
            view.background = ColorResolver.getDrawable(R.drawable.red_view_bg_note_view_count)
            view.text = ColorResolver.getString(R.string.matrix_explore_debug)
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            view.setTextColor(ColorResolver.getColor(R.color.xhsTheme_colorWhitePatch1))
            // Converts 5 dp to pixels with the system display metrics (for example 10 px at
            // density 2.0) and uses it as equal padding on every side.
            val sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
            view.setPadding(sizePx, sizePx, sizePx, sizePx)
            view.gravity = Gravity.CENTER
        }
    }

    fun build(parentViewGroup: ViewGroup?): DebugInfoRouter {
        val view = createView(parentViewGroup)
        val controller = DebugInfoInteractor()
        // The view holder gives the component access to both the view and the interactor, so the
        // injected fields can be supplied before attach.
        val component = VideoComponentImpl(DebugViewHolder(view, controller), dependency)
        return DebugInfoRouter(view, controller, component)
    }

    class DebugViewHolder(view: TextView, presenter: DebugInfoInteractor) : BaseRouter<TextView, DebugInfoInteractor>(view, presenter)
    interface ParentComponent : BaseComponent<DebugInfoInteractor>
}
