package like

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.matrix.detail.feed.R
import com.xingin.xhs.pay.lib.CountFormatter
import login.LoginHelper
import noteaction.NoteFeedHolderEvent
import noteaction.NoteLikeEvent
import notedetail.NoteDetailItemController
import rxext.subscribeWithScope
import tracker.clicks
import wrapper.ContextWrapper

/** The like button unit of a note (the video tab's, the image item's). */
class LikeBuilder(dependency: LikeDeps) : BaseBuilder2<TextView, LikeLinker, LikeBuilder.LikeDeps>(dependency) {
    /** What the like button needs of its page. */
    interface LikeDeps

    /** What the image item's like button needs of its item: its page and the note's action stream. */
    interface NoteLikeDeps : LikeDeps {
        fun provideContextWrapper(): ContextWrapper
        fun getActionObservable(): fq4.e<Any>
    }

    /** Builds the unit on the like button the item's layout holds. */
    fun buildPresenter(parentViewGroup: ViewGroup, view: TextView): LikeLinker =
        LikeLinker(view, LikeController(), LikeComponent(view, dependency as NoteLikeDeps))
}

typealias LikeBtnBuilder = LikeBuilder

class LikeComponent(private val view: TextView, private val dependency: LikeBuilder.NoteLikeDeps) : BaseComponent<LikeController> {
    override fun inject(controller: LikeController) {
        controller.presenter = BasePresenter(view)
        controller.contextWrapper = dependency.provideContextWrapper()
        controller.actionObservable = dependency.getActionObservable()
    }
}

/**
 * Shows the note's like count and whether the viewer likes it. A tap (signed in) likes or unlikes
 * the note at once and tells the note's action stream, whose owner takes it to the server.
 */
class LikeController : NoteDetailItemController<BasePresenter<TextView>, LikeController, LikeLinker>() {
    private var note: NoteFeed? = null

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        presenter.view.clicks().subscribeWithScope(this) { toggleLike() }
    }

    override fun onActionReceived(action: Any) {
        if (action is NoteFeedHolderEvent) {
            note = action.noteFeedHolder.noteFeed
            bindLike()
        }
    }

    private fun toggleLike() {
        val liked = note ?: return
        LoginHelper.checkLogin(contextWrapper.context, 1, {
            liked.liked = !liked.liked
            liked.likedCount += if (liked.liked) 1 else -1
            bindLike()
            sendAction(NoteLikeEvent(liked.liked, false, false))
        })
    }

    private fun bindLike() {
        val shown = note ?: return
        presenter.view.isSelected = shown.liked
        presenter.view.text = CountFormatter.format(shown.likedCount, presenter.view.resources.getString(R.string.matrix_video_feed_item_like))
    }
}

/** The like button's unit. */
class LikeLinker(view: TextView, controller: LikeController, component: LikeComponent) :
    BaseComponent2<TextView, LikeController, LikeLinker, LikeComponent>(view, controller, component)
