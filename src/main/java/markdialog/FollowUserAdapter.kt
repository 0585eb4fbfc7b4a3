/*
 * Shows users as rows with avatar, name, description and a follow button, and sends the follow or
 * unfollow request from that button. Row taps go into clickSubject as (item, position) pairs, and
 * click tracking is attached to the row first. The button's isSelected holds the state it last
 * showed. When toggleFollow's request succeeds, updateFollowState redraws the button, every item
 * for that user gets the new followed flag, the list is redrawn, and a FollowChangedEvent is
 * posted on LocalBus.
 */
package markdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import binder.BaseAdapter
import com.uber.autodispose.ScopeProvider
import com.xingin.account.AccountManager
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.nns.R
import com.xingin.redview.AvatarView
import follow.FollowModel
import followevent.FollowChangedEvent
import image.ImageInfo
import image.ImageShape
import localbus.LocalBus
import app.mark.model.MarkDialogItemUserEntity
import app.notedetail.model.NoteItemList
import logging.Logger
import rxsubject.DetailStore
import schedulers.MainSchedulers
import trackdata.NoteTrackInfo
import tracking.TrackAction
import tracking.TrackingHelper
import uiutil.ColorResolver
import uiutil.onThrottledClick
import viewext.clicks
import viewext.subscribeWithScope
import viewext.toInvisible
import viewext.toVisible
import java.util.Objects

class FollowUserAdapter(
    val presenter: NoteItemList?,
    val scopeProvider: ScopeProvider,
    val noteFeed: NoteFeed,
    val sourceId: String?,
    val feedType: String?,
    val tracker: NoteTrackInfo?
) : BaseAdapter<MarkDialogItemUserEntity, KotlinViewHolder>() {
    /**
     * Emits the tapped item with adapterPosition read at tap time, so a row that moved after
     * binding reports its current index.
     */
    val clickSubject: fq4.d<Pair<MarkDialogItemUserEntity, Int>> = DetailStore()
    val followSubject = DetailStore<Pair<MarkDialogItemUserEntity, Int>>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KotlinViewHolder {
        val view = inflater.inflate(R.layout.matrix_dialog_nns_mark_item_user, parent, false)
        return KotlinViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: KotlinViewHolder,
        item: MarkDialogItemUserEntity
    ) {
        holder.let { viewHolder ->
            item.apply {
                holder.containerView?.findViewById<AvatarView>(R.id.userAvatar)?.setAvatarImage(
                    ImageInfo(
                        avatar,
                        shape = ImageShape.CIRCLE
                    )
                )
                holder.containerView?.findViewById<TextView>(R.id.userName)?.text = name
                holder.containerView?.findViewById<TextView>(R.id.userFeature)?.text = desc
                holder.itemView.let { itemView ->
                    val isFollowFeed = feedType == "follow_feed"
                    // The tracking source depends only on an exact match: "follow_feed" gives
                    // 9254, while null or any other string gives 9257.
                    val source = if (isFollowFeed) 9254 else 9257
                    TrackingHelper.bindTrack(itemView, TrackAction.CLICK, source) {
                        userId(userId)
                        noteFeed(
                            noteFeed,
                            tracker,
                            true,
                            null
                        )
                    }
                    itemView.clicks()
                        .map { Pair(this, viewHolder.adapterPosition) }
                        .subscribe(clickSubject)
                }
                // The button starts from the item's followed flag. A tap requests the opposite of
                // isSelected, so a button showing "followed" sends an unfollow request.
                holder.containerView?.findViewById<TextView>(R.id.follow)?.let { followTv ->
                    updateFollowState(followTv, userId, followed)
                    followTv.onThrottledClick {
                        toggleFollow(followTv, userId, !followTv.isSelected)
                    }
                }
            }
        }
    }

    /**
     * A null view makes this return at once. The signed-in user's own row has its button hidden.
     * Otherwise the button shows grey "followed" text or red "follow" text. isSelected is set last
     * so that the next tap reads the state that was just shown.
     */
    fun updateFollowState(
        tv: TextView?,
        userId: String?,
        followed: Boolean
    ) {
        if (tv == null) return

        if (AccountManager.isMe(userId)) {
            tv.toInvisible()
            return
        }

        tv.toVisible()
        if (followed) {
            tv.text = ColorResolver.getString(R.string.entities_has_follow)
            tv.setTextColor(ColorResolver.getColor(R.color.xhsTheme_colorGrayLevel3))
        } else {
            tv.text = ColorResolver.getString(R.string.entities_follow_it)
            tv.setTextColor(ColorResolver.getColor(R.color.xhsTheme_colorRed))
        }
        tv.isSelected = followed
    }

    fun toggleFollow(tv: TextView?, userId: String, follow: Boolean) {
        // Throws NullPointerException before any request if presenter is null, so following needs
        // a non-null NoteItemList.
        Objects.requireNonNull(presenter)
        val request = if (follow)
            FollowModel()
                .follow(userId)
        else
            FollowModel()
                .unfollow(userId)
        // The result is handled on the main thread because the success path touches views and the
        // adapter. The subscription is bound to scopeProvider, and on errors the exception goes to
        // Logger.logMatrixException and the button keeps its old state.
        request.observeOn(MainSchedulers.mainThread())
            .subscribeWithScope(
                scopeProvider,
                {
                    updateFollowState(tv, userId, follow)
                    // Every item with this userId gets the flag, so repeated rows for the same
                    // user agree after the redraw. If userId is the signed-in user, no item
                    // changes.
                    adapter.items
                        .filterIsInstance<MarkDialogItemUserEntity>()
                        .filter { !AccountManager.isMe(userId) && it.userId == userId }
                        .forEach {
                            it.followed = follow
                        }
                    adapter.notifyDataSetChanged()
                    // The event carries the userId and the new state so that listeners outside
                    // this list can match it.
                    LocalBus.post(
                        FollowChangedEvent(
                            userId,
                            follow
                        )
                    )
                },
                Logger::logMatrixException
            )
    }

}
