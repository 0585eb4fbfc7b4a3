/*
 * Gives typed access to the unfollow dialog's child views. Each one is looked up by id on every
 * call and nothing is cached, so these can only be read once the layout with those ids is inside
 * this view.
 */
package com.xingin.matrix.explorefeed.unfollow

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.xingin.matrix.feedback.R
import com.xingin.widgets.XYImageView

/** The unfollow dialog's view: the author, the question, and the keep-following and unfollow buttons. */
class UnFollowAuthorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val followView: TextView get() = findViewById(R.id.unfollowKeepBtn)
    val unFollowView: TextView get() = findViewById(R.id.unfollowConfirmBtn)

    fun getAuthorCoverView(): XYImageView = findViewById(R.id.unfollowAuthorCover)

    fun getAuthorNameView(): TextView = findViewById(R.id.unfollowAuthorName)

    fun getUnFollowTitle(): TextView = findViewById(R.id.unfollowTitle)
}
