/*
 * An ItemViewBinder for a multitype list. onCreateViewHolder inflates a row without attaching it,
 * and onBindViewHolder fills that row again on each bind.
 */
package com.xingin.matrix.detail.vote.userList.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.drakeet.multitype.ItemViewBinder
import com.xingin.entities.notedetail.VoteUserModel
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.detail.feed.R
import com.xingin.widgets.XYImageView

/** A voter's row: avatar and nickname; a tap on it emits the voter's id on userClicks. */
class VoteStickerStatisticsUserBinder : ItemViewBinder<VoteUserModel, KotlinViewHolder>() {
    /**
     * One instance per binder, shared by every row the binder binds.
     */
    val userClicks = fq4.d<String>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_video_feed_vote_user_item, parent, false))

    override fun onBindViewHolder(holder: KotlinViewHolder, item: VoteUserModel) {
        holder.itemView.findViewById<XYImageView>(R.id.voteUserAvatar).setImageURI(item.images)
        holder.itemView.findViewById<TextView>(R.id.voteUserName).text = item.nickname
        // The listener is replaced on each bind, so a recycled row passes the id of the item bound
        // last.
        holder.itemView.setOnClickListener { userClicks.a(item.id) }
    }
}
