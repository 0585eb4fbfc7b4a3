package overlay

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.foundation.framework.v2.BaseBuilder
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.Controller
import rxext.subscribeWithScope
import stickerevent.FloatingStickerEvent

/** Builds the layer of stickers floating over a photo page, a column at the middle of its side, clear of the item's top buttons. */
class OverlayBuilder(dependency: ParentComponent) : BaseBuilder<OverlayLinker, OverlayBuilder.ParentComponent>(dependency) {

    /** The stickers to show, and where a tapped sticker goes. */
    interface ParentComponent {
        fun floatingStickerSubject(): fq4.h_2<FloatingStickerEvent>
        fun floatingStickerAction(): fq4.h_2<Any>
    }

    fun build(parent: ViewGroup): OverlayLinker {
        val view = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_VERTICAL }
        return OverlayLinker(view, OverlayController(view), OverlayComponent(dependency))
    }

    /** The overlay's own component, with its parent's subjects (the parent's injects the photo page's controller only). */
    class OverlayComponent(parent: ParentComponent) : ParentComponent by parent
}

class OverlayLinker(view: LinearLayout, controller: OverlayController, component: OverlayBuilder.ParentComponent) :
    BaseComponent2<LinearLayout, OverlayController, OverlayLinker, OverlayBuilder.ParentComponent>(view, controller, component)

/** Shows each sticker sent as its kind, at its own size, one under another; a tap on one sends its mark on. */
class OverlayController(private val view: LinearLayout) : Controller<Any?, OverlayController, OverlayLinker>() {
    override fun onAttach(savedInstanceState: android.os.Bundle?) {
        super.onAttach(savedInstanceState)
        val component = linker.component
        component.floatingStickerSubject().subscribeWithScope(this) { event ->
            view.removeAllViews()
            event.marks.forEach { mark ->
                view.addView(TextView(view.context).apply {
                    text = mark.uiType
                    setOnClickListener { component.floatingStickerAction().a(mark) }
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }
    }
}
