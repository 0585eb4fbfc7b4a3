/*
 * Deletes one danmaku when the user confirms the dialog, whichever button was pressed: it asks
 * DanmakuService to delete the danmaku's id from the widget's current note.
 */
package dialogs

import android.content.DialogInterface
import app.danmaku.feed.DeleteSuccessHandler
import app.danmaku.feed.ErrorLogger
import app.danmaku.feed.VideoFeedDanmakuWidget
import com.xingin.matrix.detail.danmaku.model.api.DanmakuService
import rxscope.subscribeWithScopeAndError
import xhsapi.ApiProvider
import io.reactivex.android.schedulers.AndroidSchedulers

/** Confirming the delete dialog deletes danmaku from the widget's note. */
class ConfirmDeleteListener(private val controller: VideoFeedDanmakuWidget, private val danmaku: qu4.b, index: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The controller is passed as the scope, DeleteSuccessHandler receives the result and
        // ErrorLogger receives a failure.
        ApiProvider.getService(DanmakuService::class.java).deleteDanmaku(controller.currentNote.id, danmaku.id)
            .o0(AndroidSchedulers.mainThread())
            .subscribeWithScopeAndError(controller, DeleteSuccessHandler(controller), ErrorLogger())
    }
}
