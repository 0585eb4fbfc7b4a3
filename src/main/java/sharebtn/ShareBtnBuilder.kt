package sharebtn

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.foundation.framework.v2.BasePresenter
import com.xingin.foundation.framework.v2.Controller
import feedback.FeedbackPanelAction
import feedback.FeedbackPanelPop
import feedback.PopTrigger
import gp4.s_2
import page.PageIntent
import rxext.subscribeWithScope
import tracker.clicks
import viewext.hide

/** Builds a note item's share ("more") button unit, on the button the item's layout holds. */
class ShareBtnBuilder(dependency: ShareBtnDependency) :
    BaseBuilder2<View, ShareBtnController, ShareBtnBuilder.ShareBtnDependency>(dependency) {

    interface ShareBtnDependency {
        /** Each bind of the item: its position, the note and the update's type. */
        fun getAsyncWidgetEntityObservable(): s_2<Triple<() -> Int, NoteFeed, Any?>>

        /** The page's feedback-panel subject: a FeedbackPanelPop on it opens the panel. */
        fun feedbackPanelActions(): fq4.d<FeedbackPanelAction>

        /** The gallery's image on screen, each time its list rests on one. */
        fun getIndexSubject(): fq4.h_2<Int>

        /** The page's arguments: the image its galleries open at. */
        fun getPageIntent(): PageIntent
    }

    fun buildPresenter(parentViewGroup: ViewGroup, view: View): ShareBtnController =
        ShareBtnController(view, ShareBtnInteractor(), ShareBtnComponent(view, dependency))
}

class ShareBtnComponent(private val view: View, private val dependency: ShareBtnBuilder.ShareBtnDependency) :
    BaseComponent<ShareBtnInteractor> {
    override fun inject(controller: ShareBtnInteractor) {
        controller.presenter = BasePresenter(view)
        controller.noteUpdates = dependency.getAsyncWidgetEntityObservable()
        controller.feedbackPanelActions = dependency.feedbackPanelActions()
        controller.imageIndexes = dependency.getIndexSubject()
        controller.pageIntent = dependency.getPageIntent()
    }
}

/** A tap on the button opens the feedback panel on the item's note at the image shown, as its "more" (share) panel. */
class ShareBtnInteractor : Controller<BasePresenter<View>, ShareBtnInteractor, ShareBtnController>() {
    lateinit var noteUpdates: s_2<Triple<() -> Int, NoteFeed, Any?>>
    lateinit var feedbackPanelActions: fq4.d<FeedbackPanelAction>
    lateinit var imageIndexes: fq4.h_2<Int>
    lateinit var pageIntent: PageIntent
    private var note: NoteFeed? = null
    private var imageIndex = 0

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // Another note's gallery starts at the page's start image.
        noteUpdates.subscribeWithScope(this) { if (it.second.id != note?.id) imageIndex = pageIntent.getInitialImageIndex(); note = it.second }
        imageIndexes.subscribeWithScope(this) { imageIndex = it }
        presenter.view.clicks().subscribeWithScope(this) { feedbackPanelActions.a(FeedbackPanelPop(PopTrigger.MORE, note, imageIndex)) }
    }
}

/** The share button's unit. */
class ShareBtnController(view: View, interactor: ShareBtnInteractor, component: ShareBtnComponent) :
    BaseComponent2<View, ShareBtnInteractor, ShareBtnController, ShareBtnComponent>(view, interactor, component) {

    fun hide() = view.hide()
}
