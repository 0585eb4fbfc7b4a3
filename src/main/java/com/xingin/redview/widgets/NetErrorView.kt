/*
 * Stacks an error tip above a retry text, centred; a tap on retry calls the listener set last
 * through setOnReloadListener, and does nothing while none is set. Colours and background change
 * only when a caller asks.
 */
package com.xingin.redview.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.xingin.redview.R

/** Says the page could not load, with a retry button that tells the reload listener. */
class NetErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnReloadListener {
        fun onReload()
    }

    private val tip = TextView(context).apply { setText(R.string.red_view_net_error_tip) }
    private val retry = TextView(context).apply {
        setText(R.string.red_view_net_error_retry)
        val padding = (8 * resources.displayMetrics.density).toInt()
        // Horizontal padding is twice the vertical: 8 dp top and bottom, 16 dp at the sides, e.g.
        // 24 and 48 px at density 3.
        setPadding(padding * 2, padding, padding * 2, padding)
    }
    private var listener: OnReloadListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(tip)
        addView(retry)
        retry.setOnClickListener { listener?.onReload() }
    }

    fun setOnReloadListener(listener: OnReloadListener?) {
        this.listener = listener
    }

    fun setRetryButtonStyle(textColorRes: Int, backgroundRes: Int) {
        retry.setTextColor(ContextCompat.getColor(context, textColorRes))
        retry.setBackgroundResource(backgroundRes)
    }

    /**
     * Static so Java callers can colour the tip, which is private to the view.
     */
    companion object {
        @JvmStatic
        fun setTipTextColor(view: NetErrorView, colorRes: Int) {
            view.tip.setTextColor(ContextCompat.getColor(view.context, colorRes))
        }
    }
}
