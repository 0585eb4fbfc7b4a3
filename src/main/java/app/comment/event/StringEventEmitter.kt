package app.comment.event

/** Emits a fixed action on the controller's action subject. */
class StringEventEmitter(private val controller: CommentListController) : Function1<String, Unit> {
    /**
     * The string received is ignored. Every call emits the same StringEvent action.
     */
    override fun invoke(p1: String) {
        (controller.commentActionSubject as gp4.z<Any>).a(CommentListAction.StringEvent)
    }
}
