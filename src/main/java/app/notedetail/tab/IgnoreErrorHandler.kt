package app.notedetail.tab

/**
 * Swallows errors from the tab selection stream.
 */
object IgnoreErrorHandler : Function1<Throwable, Unit> {
    /**
     * Any error is dropped without logging or rethrowing.
     */
    override fun invoke(error: Throwable) {

    }
}
