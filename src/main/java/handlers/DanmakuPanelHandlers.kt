package handlers

import app.danmaku.feed.DanmakuPresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** A delete click closes the report panel. */
class DeleteClickConsumer(private val presenter: DanmakuPresenter, index: Int) : Consumer<qu4.b> {
    override fun accept(danmaku: qu4.b) {
        presenter.hideDanmakuReportView()
    }
}

/** A click on the report button stands for reporting danmaku. */
class ReportDanmakuMapper(private val danmaku: qu4.b, index: Int) : Function<Unit, qu4.b> {
    override fun apply(click: Unit): qu4.b = danmaku
}
