package detail.feed.collect

/**
 * Action that does nothing.
 */
internal class NoOpAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        /**
         * The action holds no state, so one shared instance serves every caller.
         */
        val instance = NoOpAction()
    }
}
