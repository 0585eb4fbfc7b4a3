/*
 * Shows a note's title and text in a video item's content view. The builder makes or reuses the
 * view and pairs a new controller with a NoteContentComponent. Injection gives the controller a
 * presenter over that view and the dependency's bind stream. Injection must come before onAttach,
 * since noteUpdates is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException. Once attached, each bind passes its note to the presenter.
 */
package notecontent

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.Controller
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.video.content.VideoNoteContentView
import rxext.subscribeWithScope

/** Builds the note's text under its author (the title, then the note's text) in the item's content view. */
class NoteContentBuilder(dependency: NoteContentBuilder.NoteContentDependency) :
    BaseBuilder2<VideoNoteContentView, NoteContentLinker, NoteContentBuilder.NoteContentDependency>(dependency) {

    /** A supplied view is used; otherwise one is made, which the caller adds. */
    fun buildPresenter(parentViewGroup: ViewGroup, view: VideoNoteContentView?): NoteContentLinker {
        val contentView = view ?: createView(parentViewGroup)
        val controller = NoteContentController()
        return NoteContentLinker(contentView, controller, NoteContentComponent(contentView, dependency))
    }

    /**
     * The view is built in code from the inflater's context; parentViewGroup is not used and no
     * layout resource is inflated.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoNoteContentView =
        VideoNoteContentView(inflater.context)

    interface NoteContentDependency {
        /** Each bind of the item: its position, the note and the update's type. */
        fun getAsyncWidgetEntityObservable(): gp4.s_2<Triple<() -> Int, NoteFeed, Any?>>
    }
}

class NoteContentComponent(private val view: VideoNoteContentView, private val dependency: NoteContentBuilder.NoteContentDependency) :
    BaseComponent<NoteContentController> {
    override fun inject(controller: NoteContentController) {
        // Each inject makes a new presenter over the same view, while its didLoad guard keeps the
        // text views from being added twice.
        controller.presenter = NoteContentPresenter(view)
        controller.noteUpdates = dependency.getAsyncWidgetEntityObservable()
    }
}

class NoteContentLinker(view: VideoNoteContentView, controller: NoteContentController, component: NoteContentComponent) :
    BaseComponent2<VideoNoteContentView, NoteContentController, NoteContentLinker, NoteContentComponent>(view, controller, component)

/** Shows the note it is bound to. */
class NoteContentController : Controller<NoteContentPresenter, NoteContentController, NoteContentLinker>() {
    lateinit var noteUpdates: gp4.s_2<Triple<() -> Int, NoteFeed, Any?>>

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Only the triple's second value, the note, reaches the presenter; the position getter and
        // the update type are not read.
        noteUpdates.subscribeWithScope(this) { presenter.bind(it.second) }
    }
}

/** The title in bold over the note's text; an empty one is not shown. */
class NoteContentPresenter(view: VideoNoteContentView) : BasePresenter<VideoNoteContentView>(view) {
    private val title = TextView(view.context).apply {
        id = R.id.noteContentTitle
        setTextColor(context.getColor(R.color.reds_White))
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
    }
    private val desc = TextView(view.context).apply {
        id = R.id.noteContentDesc
        setTextColor(context.getColor(R.color.reds_White))
        textSize = 14f
        maxLines = 3
    }

    override fun didLoad() {
        // A title that already has a parent means both text views were added; adding them again
        // would make addView throw IllegalStateException.
        if (title.parent != null) return
        // 15 dp in pixels, truncated: at density 3.0 this is 45 px on left and right and 22 px (45
        // / 2 in integers) at the bottom, with no top padding.
        val padding = (15 * view.resources.displayMetrics.density).toInt()
        view.setPadding(padding, 0, padding, padding / 2)
        view.addView(title, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        view.addView(desc, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    fun bind(note: NoteFeed) {
        title.text = note.title
        // GONE rather than INVISIBLE, so an empty title takes no space and the text moves up under
        // the author; the same holds for the text below.
        title.visibility = if (note.title.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        desc.text = note.desc
        desc.visibility = if (note.desc.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }
}
