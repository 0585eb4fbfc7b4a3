/*
 * Controls the debug button. It caches the latest note and index supplier from the injected
 * stream, and on each click it shows that note's debug information in the current activity. The
 * injected fields must be set before onAttach subscribes to them.
 */
package detail.gallery.video

import activitycontext.ContextWrapper
import android.os.Bundle
import com.xingin.entities.notedetail.NoteFeed
import debugtool.DebugInfoHelper
import gp4.s_2
import javax.inject.Inject
import linker.BaseController
import pageintent.PageIntent
import viewext.clicks
import viewext.showIf
import viewext.subscribeWithScope

class DebugInfoInteractor : BaseController<DebugInfoView, DebugInfoInteractor, DebugInfoRouter>() {

    @Inject lateinit var updateDateObservable: s_2<Triple<() -> Int, NoteFeed, Any>>
    @Inject lateinit var contextWrapper: ContextWrapper
    @Inject lateinit var pageIntentImpl: PageIntent

    var noteFeed = NoteFeed()
    var selectedIdx: (() -> Int)? = null

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        // 同步当前笔记数据
        updateDateObservable.subscribeWithScope(this) { param ->
            selectedIdx = param.first
            noteFeed = param.second
        }

        // 点击时输出当前笔记的调试信息
        presenter.view.clicks().subscribeWithScope(this) {
            // Clicks are ignored when no activity is available.
            val ctx = contextWrapper.getActivity() ?: return@subscribeWithScope
            // JSON mode turns debugInfoObj into a string; otherwise the raw debugInfo string is
            // used. Either way, a null value falls back to an empty JSON object.
            val infoStr = if (pageIntentImpl.isDebugInfoJson()) noteFeed.debugInfoObj?.toString() ?: "{}" 
                          else noteFeed.debugInfo

            DebugInfoHelper.show(ctx, infoStr ?: "{}")
        }
    }

    override fun onDetach() {
        // Hides the button before the base detach runs.
        presenter.view.showIf(false, null)
        super.onDetach()
    }
}
