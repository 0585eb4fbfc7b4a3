package app.comment.event

import com.xingin.matrix.v2.notedetail.action.CommentNavigationEvent
import navigation.CommentNavigator

/** Hands the event to the navigator together with the context and the current note feed. */
private class NavigationHandler(private val controller: CommentListController) : Function1<CommentNavigationEvent, Unit> {
    override fun invoke(p1: CommentNavigationEvent) {
        // The context and note feed are read when the event arrives, not when this handler is
        // built.
        CommentNavigator.navigate(controller.contextWrapper.getContext(), p1, controller.noteFeedGetter.getNoteFeed())
    }
}
