/*
 * Once the right icon bitmap loads, stores it on the danmaku's activity info, then hands the same
 * danmaku item to the view's h.
 */
package app.danmaku.feed

import android.graphics.Bitmap
import app.danmaku.feed.DanmakuPresenter.Companion.getViewOf
import com.xingin.matrix.detail.danmaku.model.entities.DanmakuActivityItemInfo

class RightIconLoaded(
    private val presenter: DanmakuPresenter,
    private val danmakuItem: qu4.b,
    private val info: DanmakuActivityItemInfo
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        info.setRightBitmap(bitmap)
        presenter.getViewOf().h(danmakuItem)
    }
}
