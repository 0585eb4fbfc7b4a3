package callbacks

import app.danmaku.feed.DanmakuPresenter
import io.reactivex.functions.Consumer

/** A report click closes the report panel. */
class ReportClickConsumer(private val presenter: DanmakuPresenter, index: Int) : Consumer<qu4.b> {
    override fun accept(danmaku: qu4.b) {
        presenter.hideDanmakuReportView()
    }
}
