package linker

import app.unfollow.injection.UnFollowAuthorBuilder
import app.unfollow.injection.UnFollowAuthorPresenter
import com.xingin.foundation.framework.v2.BaseComponent2
import com.xingin.matrix.explorefeed.unfollow.UnFollowAuthorView

/** The unfollow dialog's unit. */
class UnFollowAuthorLinker(view: UnFollowAuthorView, controller: UnFollowAuthorPresenter, component: UnFollowAuthorBuilder.UnFollowAuthorComponent) :
    BaseComponent2<UnFollowAuthorView, UnFollowAuthorPresenter, UnFollowAuthorLinker, UnFollowAuthorBuilder.UnFollowAuthorComponent>(view, controller, component)
