/*
 * Builds the author row in code: a vertically centred line holding the avatar, an animated-avatar
 * slot that starts gone, and a single-line nickname 8dp after them. Callers restyle the nickname
 * and shrink the avatar through the setters. DetailFeedAvatarView wraps the avatar image with a
 * live tag. Its visibility and the pulse animation follow the live flag set through setLive.
 */
package com.xingin.matrix.detail.item.common.user

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.matrix.detail.feed.R
import com.xingin.redview.XYAvatarView

/** The author row of a note-detail item: the avatar (with its live tag) and the nickname. */
class DetailFeedUserInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val matrixAvatarView = DetailFeedAvatarView(context)

    /** The animated avatar some authors have; shown only while it loads. */
    val pagAvatarView = View(context).apply { visibility = View.GONE }

    val matrixNickNameView = TextView(context).apply {
        textSize = 15f
        setSingleLine()
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        val avatarSize = dp(36f)
        addView(matrixAvatarView, LayoutParams(avatarSize, avatarSize))
        addView(pagAvatarView, LayoutParams(avatarSize, avatarSize))
        addView(matrixNickNameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = dp(8f) })
    }

    fun setNickNameColor(colorRes: Int) = matrixNickNameView.setTextColor(context.getColor(colorRes))

    fun setNickNameSize(sizeSp: Float) = matrixNickNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)

    /**
     * The margin is added to the base 8dp, so passing 0 restores the default gap.
     */
    fun setNickNameMarginStart(margin: Int) {
        (matrixNickNameView.layoutParams as MarginLayoutParams).marginStart = dp(8f) + margin
        // The params were changed in place, which does not re-lay the view by itself.
        matrixNickNameView.requestLayout()
    }

    /** The smaller row the video feed uses. */
    fun applyVideoFeedStyle() {
        // Only the static avatar shrinks to 32dp. The animated slot keeps its 36dp.
        val size = dp(32f)
        matrixAvatarView.layoutParams = LayoutParams(size, size)
        setNickNameSize(14f)
    }

    /**
     * Converts dp to pixels, truncating, e.g. 36dp at density 2.75 gives 99px.
     */
    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}

/** An avatar with the tag a live (or voice-room) author shows on it, and its breathing animation. */
class DetailFeedAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val avatar = XYAvatarView(context)
    private val liveTag = ImageView(context).apply { visibility = View.GONE }
    private var live = false

    init {
        addView(avatar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(liveTag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    fun setAvatarImage(url: String?) = avatar.setAvatarImage(url)

    /**
     * live is kept even when isShowTag hides the tag, so a live author without a tag still pulses
     * in startLiveAnim.
     */
    fun setLive(live: Boolean, isShowTag: Boolean) {
        this.live = live
        liveTag.visibility = if (live && isShowTag) View.VISIBLE else View.GONE
    }

    fun setLiveTagIcon(icon: Int) = liveTag.setImageResource(icon)

    /** Pulses the avatar once, when its author is live. */
    fun startLiveAnim() {
        // Non-live avatars return at once, so callers may call this for any author.
        if (!live) return
        // Scales the avatar to 90% and back on both axes over 800ms. The animator is not kept, so
        // it runs to its end.
        ObjectAnimator.ofPropertyValuesHolder(
            avatar,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.9f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.9f, 1f)
        ).setDuration(LIVE_ANIM_MS).start()
    }

    private companion object {
        const val LIVE_ANIM_MS = 800L
    }
}
