/*
 * Binds the feedback list's title row: the String item becomes the row's text, and the close
 * button's listener is set up along with the row.
 */
package com.xingin.matrix.detail.player.caton.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.xingin.matrix.detail.feed.R

/** The feedback list's title row, with the dialog's close button. */
class VideoFeedbackTitleItemBinder : ItemViewBinder<String, VideoFeedbackTitleItemBinder.Holder>() {
    /** The close button's clicks. */
    val closeClickSubject = fq4.d<Unit>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.videoFeedbackTitle)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.matrix_video_feedback_title_item, parent, false)
        // Set once per created row, not on each bind, so a recycled row keeps one listener, and a
        // tap sends Unit whatever title is bound.
        view.findViewById<View>(R.id.videoFeedbackClose).setOnClickListener { closeClickSubject.a(Unit) }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: String) {
        holder.title.text = item
    }
}
