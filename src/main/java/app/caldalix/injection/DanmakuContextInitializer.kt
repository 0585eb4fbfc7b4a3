package app.caldalix.injection

import danmaku2.DanmakuAction
import io.reactivex.functions.Consumer

/**
 * Takes a newly made danmaku context as the presenter's player. The item events and the screen's
 * refresh rate are the widget's to apply, once the context reaches it.
 */
class DanmakuContextInitializer(
    events: fq4.b<DanmakuAction>,
    refreshRate: Float,
    private val presenter: DanmakuPresenter
) : Consumer<ru4.d> {
    override fun accept(context: ru4.d) {
        presenter.player = context
    }
}
