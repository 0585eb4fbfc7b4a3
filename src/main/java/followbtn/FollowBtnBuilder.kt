package followbtn

import android.os.Bundle
import android.view.ViewGroup
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.entities.notedetail.NoteUser
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.Controller
import com.xingin.matrix.detail.item.common.follow.DetailFeedFollowBtnView
import eventbus.AppEventBus
import follow.FollowModel
import followevent.FollowStateChangeEvent
import gp4.s_2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import rxext.subscribeWithScope
import tracker.clicks

/** Builds a note item's follow button unit, on the button the item's layout holds. */
class FollowBtnBuilder(dependency: FollowBtnDependency) :
    BaseBuilder2<DetailFeedFollowBtnView, FollowLinker, FollowBtnBuilder.FollowBtnDependency>(dependency) {

    interface FollowBtnDependency {
        /** Each bind of the item: its position, the note and the update's type. */
        fun getAsyncWidgetEntityObservable(): s_2<Triple<() -> Int, NoteFeed, Any?>>
    }

    fun buildPresenter(parentViewGroup: ViewGroup, view: DetailFeedFollowBtnView): FollowLinker =
        FollowLinker(view, FollowBtnController(), FollowBtnComponent(view, dependency))
}

class FollowBtnComponent(private val view: DetailFeedFollowBtnView, private val dependency: FollowBtnBuilder.FollowBtnDependency) :
    BaseComponent<FollowBtnController> {
    override fun inject(controller: FollowBtnController) {
        controller.presenter = BasePresenter(view)
        controller.noteUpdates = dependency.getAsyncWidgetEntityObservable()
    }
}

/**
 * Shows whether the viewer follows the author of the item's note; a tap follows or unfollows them
 * on the server, and once the server took it the change goes on the app's bus (a failure is logged,
 * the button keeps its state). Each change on the bus (this button's, another item's, a dialog's)
 * reaches the button of an item showing that author (the page's feed takes it too).
 */
class FollowBtnController : Controller<BasePresenter<DetailFeedFollowBtnView>, FollowBtnController, FollowLinker>() {
    lateinit var noteUpdates: s_2<Triple<() -> Int, NoteFeed, Any?>>
    private var author: NoteUser? = null

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        noteUpdates.subscribeWithScope(this) {
            author = it.second.user
            presenter.view.setFollowed(it.second.user.followed)
        }
        presenter.view.clicks().subscribeWithScope(this) { toggleFollow() }
        AppEventBus.observe(FollowStateChangeEvent::class.java).subscribeWithScope(this) { changed ->
            author?.takeIf { it.id == changed.userId }?.let {
                it.followed = changed.followed
                presenter.view.setFollowed(changed.followed)
            }
        }
    }

    private fun toggleFollow() {
        val user = author ?: return
        val follow = !user.followed
        val request: Observable<out Any> = if (follow) FollowModel().follow(user.id) else FollowModel().unfollow(user.id)
        request.observeOn(AndroidSchedulers.mainThread()).subscribeWithScope(this, {
            AppEventBus.post(FollowStateChangeEvent(user.id, follow))
        }, Logger::logError)
    }
}

/** The follow button's unit. */
class FollowLinker(view: DetailFeedFollowBtnView, controller: FollowBtnController, component: FollowBtnComponent) :
    BaseComponent2<DetailFeedFollowBtnView, FollowBtnController, FollowLinker, FollowBtnComponent>(view, controller, component)
