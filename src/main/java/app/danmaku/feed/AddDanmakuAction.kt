package app.danmaku.feed

import app.danmaku.feed.DanmakuPresenter.Companion.getViewOf

/**
 * Wraps a single-item view call as a no-arg action, for example for runWhenReady.
 */
class AddDanmakuAction(private val presenter: DanmakuPresenter, private val danmakuItem: qu4.b) : () -> Unit {
    override fun invoke() {
        presenter.getViewOf().e(danmakuItem)
    }
}
