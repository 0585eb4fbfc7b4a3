/*
 * Binds the reason rows of the feedback list. Each holder gets its click and text listeners once,
 * in onCreateViewHolder; they read holder.item only when they fire, so a recycled holder reports
 * whichever item was bound to it last. onBindViewHolder sets that item and decides, from
 * isSelected, whether the box and its count show.
 */
package com.xingin.matrix.detail.player.caton.item

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.xingin.matrix.detail.feed.R
import feedbackmodel.FeedbackReasonItem

/**
 * A reason row of the feedback list: tapping it picks it (or drops it); a picked reason opens a box
 * for the viewer's words, whose length the row shows.
 */
class VideoFeedbackListItemBinder : ItemViewBinder<FeedbackReasonItem, VideoFeedbackListItemBinder.Holder>() {
    /** A row was tapped, with the words in its box. */
    class SelectEvent(val item: FeedbackReasonItem, val reason: String)

    /** The words in a row's box changed. */
    class ReasonChanged(val item: FeedbackReasonItem, val reason: String)

    val itemClickSubject = fq4.d<SelectEvent>()
    val reasonChangedSubject = fq4.d<ReasonChanged>()

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.videoFeedbackReasonTitle)
        val input: EditText = view.findViewById(R.id.videoFeedbackReasonInput)
        val count: TextView = view.findViewById(R.id.videoFeedbackReasonCount)
        /**
         * Set by every bind; an event that fires before the first bind would throw here, as the
         * property is lateinit.
         */
        lateinit var item: FeedbackReasonItem
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.matrix_video_feedback_reason_item, parent, false))
        // The tap carries the box's current words even while the box is hidden because the row is
        // not picked.
        holder.title.setOnClickListener { itemClickSubject.a(SelectEvent(holder.item, holder.input.text.toString())) }
        holder.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Each edit sends the box's whole text, not the change: typing "ab" sends "a", then
            // "ab".
            override fun afterTextChanged(s: Editable?) = reasonChangedSubject.a(ReasonChanged(holder.item, s.toString()))
        })
        return holder
    }

    override fun onBindViewHolder(holder: Holder, item: FeedbackReasonItem) {
        holder.item = item
        holder.title.text = item.title
        holder.title.isSelected = item.isSelected
        // GONE rather than INVISIBLE, so an unpicked row takes no room for the box and its count.
        val visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.input.visibility = visibility
        holder.count.visibility = visibility
        // The count shows the item's contentLength, not the box's text, so it changes only when a
        // new item is bound.
        holder.count.text = item.contentLength.toString()
    }
}
