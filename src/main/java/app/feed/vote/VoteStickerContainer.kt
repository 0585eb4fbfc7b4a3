/*
 * Plain FrameLayout host that VoteStickerPresenter fills with vote sticker views.
 */
package app.feed.vote

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class VoteStickerContainer(context: Context) : FrameLayout(context, null, 0) {
}
