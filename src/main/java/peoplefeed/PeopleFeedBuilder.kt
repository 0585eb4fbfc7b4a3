package peoplefeed

import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.entities.social.pf.TopFriendFeedListBean
import com.xingin.entities.social.pf.TopFriendFeedUserBean
import com.xingin.foundation.framework.v2.BaseBuilder
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.Controller
import rxext.subscribeWithScope

/**
 * The friends bar of the note-detail page's top bar: its view, showing the friends the top bar
 * hands it, and the notes the people feed loads, handed to the top bar.
 */
class PeopleFeedBuilder(dependency: ParentComponent) : BaseBuilder<NoteDetailImageInfoPresenter, PeopleFeedBuilder.ParentComponent>(dependency) {

    /** What the top bar gives the bar: where it hands the people feed's events, and the bar's friends. */
    interface ParentComponent {
        fun getEventSubject(): fq4.d<Any>
        fun getFeedObservable(): gp4.s_2<Triple<() -> Int, TopFriendFeedListBean, Any?>>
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
        controller.friendFeed = parent.getFeedObservable()
    }
}

class PeopleFeedController : Controller<BasePresenter<LinearLayout>, PeopleFeedController, NoteDetailImageInfoPresenter>() {
    lateinit var eventSubject: fq4.d<Any>
    lateinit var friendFeed: gp4.s_2<Triple<() -> Int, TopFriendFeedListBean, Any?>>

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        PeopleFeedDataCenter.noteEvents.subscribeWithScope(this) { eventSubject.a(it) }
        friendFeed.subscribeWithScope(this) { show(it.second.users) }
    }

    /** One name a friend, the selected one marked (selected, in bold). */
    private fun show(users: List<TopFriendFeedUserBean>) {
        val bar = presenter.view
        bar.removeAllViews()
        users.forEach { user ->
            bar.addView(TextView(bar.context).apply {
                text = user.name
                isSelected = user.isSelect
                setTypeface(null, if (user.isSelect) Typeface.BOLD else Typeface.NORMAL)
                setPadding(16, 0, 16, 0)
            })
        }
    }
}
