package com.xingin.matrix.notedetail.engagebar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.LottieAssets
import com.airbnb.lottie.LottieAnimationView
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.notedetail.R
import theme.ThemeManager

/**
 * The engage bar of an image note: the comment input, then like (an animation and the count),
 * collect and comment, each with its count.
 */
class EngageBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val likeView: LottieAnimationView get() = findViewById(R.id.noteLikeAnimView)

    fun setEngageLikeText(text: CharSequence) {
        findViewById<TextView>(R.id.noteLikeTV).text = text
    }

    /** The like icon at rest, on the note's like state. */
    fun setEngageLikeView(note: NoteFeed) {
        val animation = note.getSingleLikeLottieByState(ThemeManager.isDarkMode(), note.liked)
        likeView.isSelected = note.liked
        if (!LottieAssets.isValid(animation)) return
        likeView.setAnimation(animation)
        likeView.progress = 1f
    }

    /** Shows the animation that leads to the new like state, playing it when play is set. */
    fun playLikeLottie(animation: String, play: Boolean) {
        likeView.setAnimation(animation)
        if (play) likeView.playAnimation() else likeView.progress = 1f
    }

    fun setEngageCollectText(text: CharSequence) {
        findViewById<TextView>(R.id.noteCollectTV).text = text
    }

    fun setEngageCollectView(collected: Boolean) {
        findViewById<ImageView>(R.id.noteCollectIV).apply {
            isSelected = collected
            setImageResource(if (collected) R.drawable.matrix_video_feed_item_favorited_v2 else R.drawable.matrix_followfeed_collect_black_v2)
        }
    }

    fun setEngageCommentCountText(text: CharSequence) {
        findViewById<TextView>(R.id.noteCommentTV).text = text
    }
}
