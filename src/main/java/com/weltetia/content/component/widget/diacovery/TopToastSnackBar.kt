/*
 * A FrameLayout that shows a one-line message by sliding its content 20dp down while fading it in,
 * then slides it back and fades it out to hide it. showSnackBar sets the text, optionally posts
 * the shared runnable to close the tip after a delay, and starts the show animation. closeSnackBar
 * runs the exit animation and sets the view GONE when that animation ends, while
 * closeSnackBarWithOutAnim hides it at once and cancels any pending close. The isShowing and
 * isCloseAnimShowing flags carry state between these paths, and detaching from the window forces
 * the immediate close.
 */
package com.weltetia.content.component.widget.diacovery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetia.common.BaseActivity
import com.weltetia.content.component.R
import com.weltetia.sdk.utils.DPIUtil

/**
 * 带平移和渐变动画的顶部提示条
 */
class TopToastSnackBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    @SuppressLint("ObjectAnimatorBinding")
    private var contentView: ConstraintLayout? = null

    private var tvMessage: TextView? = null

    private var isShowing = false

    /**
     * Set while the exit animation runs and cleared by the immediate close before it cancels, so
     * the cancelled animation's end callback does not hide the view.
     */
    private var isCloseAnimShowing = false

    var animatorEndSet: AnimatorSet? = null

    init {
        LayoutInflater.from(context.applicationContext).inflate(R.layout.faxian_toast_tip_layout, this)
        contentView = findViewById(R.id.rl_toast_root_view)
        tvMessage = findViewById(R.id.message)
    }

    /**
     * 带动画打开tip
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun showAnimation() {

        isShowing = true
        visibility = View.VISIBLE
        val set = AnimatorSet()
        // The content comes to rest 20dp below its layout position, and closing animates from 20dp
        // back to 0.
        val tranAnim = ObjectAnimator.ofFloat(contentView, "translationY", 0.0f, DPIUtil.dip2px(20F).toFloat())
        tranAnim.duration = 250
        val alpha = ObjectAnimator.ofFloat(contentView, "alpha", 0.0f, 1f)
        alpha.duration = 500
        set.interpolator = LinearInterpolator()
        set.playTogether(tranAnim, alpha)
        set.start()
    }

    /**
     * The same instance is posted and removed, so removeCallbacks can find a pending auto-close.
     */
    val runnable = Runnable {
        closeSnackBar()
    }

    /**
     * 带动画关闭snackbar
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun closeSnackBar() {
        // isShowing stays true until the exit animation ends, so this guard only skips calls made
        // when no tip is up.
        if (!isShowing) {
            return
        }
        isCloseAnimShowing = true
        // Drops a pending auto-close so it does not start a second exit animation.
        removeCallbacks(runnable)
        animatorEndSet = AnimatorSet()
        val tranAnim = ObjectAnimator.ofFloat(contentView, "translationY", DPIUtil.dip2px(20F).toFloat(), 0f)
        tranAnim.duration = 400
        val alpha = ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f)
        alpha.duration = 400
        animatorEndSet?.interpolator = LinearInterpolator()
        animatorEndSet?.playTogether(tranAnim, alpha)
        animatorEndSet?.start()
        animatorEndSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                //多次关闭，动画被多次触发，判断取消时候是否已经显示tip
                if (isCloseAnimShowing) {
                    visibility = View.GONE
                }
                isShowing = false
                isCloseAnimShowing = false
            }
        })
    }

    /**
     * 无动画关闭snackbar
     */
    fun closeSnackBarWithOutAnim() {
        contentView?.clearAnimation()
        removeCallbacks(runnable)
        visibility = View.GONE
        isShowing = false
        isCloseAnimShowing = false
        // cancel() fires onAnimationEnd, but the flags are already false there, so the listener
        // leaves visibility alone.
        animatorEndSet?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        closeSnackBarWithOutAnim()
    }

    /**
     * 开启Toast
     */
    fun showSnackBar(activity: BaseActivity, contentText: String?, delayMillis: Long) {
        // A tip that is still up is hidden without animation, and its pending auto-close is
        // removed, so the new text starts from a clean state.
        if (isShowing) {
            closeSnackBarWithOutAnim()
        }
        tvMessage?.text = contentText
        // A zero or negative delay posts nothing, so the tip stays up until it is closed
        // explicitly.
        if (delayMillis > 0) {
            postDelayed(runnable, delayMillis)
        }
        showAnimation()
    }
}
