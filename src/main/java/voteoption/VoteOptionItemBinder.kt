package voteoption

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.feed.vote.VoteStickerStatisticsFactory
import com.drakeet.multitype.ItemViewBinder
import com.xingin.entities.VoteStickerBean
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.foundation.framework.v2.recyclerview.KotlinViewHolder
import com.xingin.matrix.detail.feed.R
import detail.DetailPageInfo
import tracker.TrackerBuilder
import voteaction.VoteStickerAction

/**
 * The options of a vote sticker, one a row: the option's text and, once the user voted (or on the
 * user's own note), its share of the votes. A tap votes for the option, or on the user's own note
 * opens the statistics at it; the user's choice is marked. Rows are smaller in landscape.
 */
class VoteOptionItemBinder(private val isOwnNote: Boolean, private val isPortrait: Boolean) :
    ItemViewBinder<VoteOptionItemBinder.VoteOption, KotlinViewHolder>() {

    val optionClicks = fq4.d<VoteOptionClick>()

    /** An option row: percent is its share of the votes (0.25 for a quarter), -1 when nobody voted. */
    class VoteOption(
        @JvmField val optionId: String, @JvmField val optionDesc: String, @JvmField val count: Int, @JvmField val percent: Float,
        @JvmField val selected: Boolean, @JvmField val alreadyVote: Boolean, @JvmField val voteId: String
    )

    class VoteOptionClick(index: Int, option: VoteStickerAction.Option?, type: VoteStickerAction.Type) :
        VoteStickerAction.Event(index, option, type)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        KotlinViewHolder(inflater.inflate(R.layout.matrix_video_feed_vote_option_item, parent, false))

    override fun onBindViewHolder(holder: KotlinViewHolder, item: VoteOption) {
        val textSize = if (isPortrait) 14f else 12f
        holder.itemView.findViewById<TextView>(R.id.voteOptionDesc).apply {
            text = item.optionDesc
            this.textSize = textSize
            typeface = if (item.selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        holder.itemView.findViewById<TextView>(R.id.voteOptionPercent).apply {
            text = if ((item.alreadyVote || isOwnNote) && item.percent >= 0) "${Math.round(item.percent * 100)}%" else ""
            this.textSize = textSize
        }
        holder.itemView.setOnClickListener {
            if (!isOwnNote && item.alreadyVote) return@setOnClickListener
            val type = if (isOwnNote) VoteStickerAction.Type.VIEW_VOTE_STATISTICS else VoteStickerAction.Type.ENTER_VOTE
            optionClicks.a(VoteOptionClick(holder.adapterPosition, VoteStickerAction.Option(item.optionId, item.optionDesc, item.voteId), type))
        }
    }

    companion object {
        /** A click on the statistics row of the sticker vote. */
        @JvmStatic
        fun voteClickTrack(note: NoteFeed, position: Int, pageInfo: DetailPageInfo, vote: VoteStickerBean): TrackerBuilder =
            VoteStickerStatisticsFactory(note, position, pageInfo, vote).invoke(null)

        /** The click of a sticker's statistics row: the statistics, at the first option. */
        @JvmStatic
        fun statisticsClick() = VoteOptionClick(0, null, VoteStickerAction.Type.VIEW_VOTE_STATISTICS)
    }
}
