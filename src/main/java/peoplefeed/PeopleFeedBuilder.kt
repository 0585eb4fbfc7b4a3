package peoplefeed

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import com.xingin.foundation.framework.v2.BaseBuilder
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.Controller
import rxext.subscribeWithScope

/**
 * The friends bar of the note-detail page's top bar: its view, and the notes the people feed
 * loads, handed to the top bar.
 */
class PeopleFeedBuilder(dependency: ParentComponent) : BaseBuilder<NoteDetailImageInfoPresenter, PeopleFeedBuilder.ParentComponent>(dependency) {

    /** What the top bar gives the bar: where it hands the people feed's events. */
    interface ParentComponent {
        fun getEventSubject(): fq4.d<Any>
    }

    fun build(parentViewGroup: ViewGroup, view: LinearLayout?): NoteDetailImageInfoPresenter {
        val barView = view ?: LinearLayout(parentViewGroup.context)
        val controller = PeopleFeedController()
        return NoteDetailImageInfoPresenter(barView, controller, PeopleFeedComponent(barView, dependency))
    }
}

class NoteDetailImageInfoPresenter(view: LinearLayout, controller: PeopleFeedController, component: PeopleFeedComponent) :
    BaseComponent2<LinearLayout, PeopleFeedController, NoteDetailImageInfoPresenter, PeopleFeedComponent>(view, controller, component)

class PeopleFeedComponent(private val view: LinearLayout, private val parent: PeopleFeedBuilder.ParentComponent) :
    BaseComponent<PeopleFeedController> {
    override fun inject(controller: PeopleFeedController) {
        controller.presenter = BasePresenter(view)
        controller.eventSubject = parent.getEventSubject()
    }
}

class PeopleFeedController : Controller<BasePresenter<LinearLayout>, PeopleFeedController, NoteDetailImageInfoPresenter>() {
    lateinit var eventSubject: fq4.d<Any>

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        PeopleFeedDataCenter.noteEvents.subscribeWithScope(this) { eventSubject.a(it) }
    }
}
