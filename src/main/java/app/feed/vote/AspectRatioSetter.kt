/*
 * Applies a width-to-height ratio to a vote sticker container by writing the number's text form
 * into its ConstraintLayout dimension ratio.
 */
package app.feed.vote

import androidx.constraintlayout.widget.ConstraintLayout

class AspectRatioSetter(private val ratio: Float?) : (VoteStickerContainer) -> Unit {

    override fun invoke(view: VoteStickerContainer) {
        with(view) {
            val layoutParams = layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.dimensionRatio = ratio.toString()
        }
    }
}
