package com.xingin.matrix.detail.player.caton

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.xingin.matrix.detail.feed.R

/** The playback feedback dialog's content: the title and reasons, then the submit button. */
class VideoFeedbackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val recyclerView: RecyclerView get() = findViewById(R.id.videoFeedbackList)

    val submitView: Button get() = findViewById(R.id.videoFeedbackSubmit)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A changed row is bound again in place, so what is being typed in it stays.
        recyclerView.itemAnimator = null
    }
}
