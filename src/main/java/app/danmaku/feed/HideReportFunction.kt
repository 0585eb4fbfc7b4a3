/*
 * No-arg wrapper that empties and hides the presenter's report panel.
 */
package app.danmaku.feed

class HideReportFunction(private val presenter: DanmakuPresenter) : ()->Unit {
    override fun invoke() {
        presenter.hideDanmakuReportView()
    }
}
