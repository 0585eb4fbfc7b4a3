/*
 * Builds, positions and caches vote sticker views inside a VoteStickerContainer.
 * getOrCreateVoteView returns a cached view by voteId, or inflates the vote list layout, wires a
 * MultiTypeAdapter with a VoteOptionItemBinder, sizes it through createLayoutParams and fills it
 * with bindVoteList. Option clicks and detail-row clicks are both paired with their
 * VoteStickerBean and passed on with d(voteClickSubject). clearViews empties the cache and the
 * container together, so the next getOrCreateVoteView inflates afresh.
 */
package app.feed.vote

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.account.AccountManager
import com.xingin.entities.VoteStickerBean
import com.xingin.entities.VoteStickerLocationBean
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.item.async.vote.VoteStickerItemDecoration
import com.xingin.matrix.detail.item.async.vote.VoteStickerItemView
import com.xingin.utils.core.ScreenUtils
import detail.DetailPageInfo
import display.screenState
import fq4.d
import caldalix.isCurrentUserNote
import presenter.BasePresenter
import tracker.TrackAction
import tracker.bindTrack
import tracker.clicks
import viewext.show
import viewext.showIf
import voteoption.VoteOptionItemBinder
import kotlin.math.min

class VoteStickerPresenter(view: VoteStickerContainer) :
    BasePresenter<VoteStickerContainer>(view) {

    /**
     * Shared by every view this presenter builds, so clicks from all cached votes arrive here.
     */
    val voteClickSubject = d<Pair<VoteStickerBean, VoteOptionItemBinder.VoteOptionClick>>()
    /**
     * Keyed by voteId; a hit returns the stored view as is, without rebinding.
     */
    val voteViewCache = mutableMapOf<String, View>()

    override fun didLoad() {
        super.didLoad()
        // Only the container's children are removed here; the cache is left untouched.
        view.removeAllViews()
    }

    fun clearViews() {
        // Cleared together with the children so that no cached entry points at a detached view.
        voteViewCache.clear()
        if (view.childCount > 0) {
            view.removeAllViews()
        }
    }

    /**
     * 绑定投票列表
     */
    @SuppressLint("AutoDispose")
    fun bindVoteList(view: View, item: NoteFeed, vote: VoteStickerBean, position: Int, noteDetailLeakyVM: DetailPageInfo) {
        view.findViewById<TextView>(R.id.voteTitle).text = vote.voteTitle
        // If the adapter is not a MultiTypeAdapter, the option list is left unchanged.
        view.findViewById<VoteStickerItemView>(R.id.voteList).adapter.let {
            (it as? MultiTypeAdapter)?.apply {
                // Share is count over totalCount as a float, for example 3 of 12 gives 0.25f; a
                // totalCount of 0 gives -1f instead of dividing by zero. An option is marked
                // chosen when its optionId equals vote.voteOptionId.
                items = vote.voteOptions.map { option ->
                    VoteOptionItemBinder.VoteOption(option.optionId, option.optionDesc,
                        option.count, if (vote.totalCount == 0) {
                            -1f
                        } else {
                            (option.count / vote.totalCount.toFloat())

                        }, (vote.voteOptionId == option.optionId),
                        vote.alreadyVote, vote.voteId
                    )
                }
                notifyDataSetChanged()
            }
        }

        // The detail row is shown only on the current user's own note. Each click goes out paired
        // with this vote, as a click for the statistics at the first option.
        view.findViewById<LinearLayout>(R.id.voteDetailLy).showIf(
            (item.isCurrentUserNote(AccountManager)),
        ) {
            this.managerTrackEvent(item, position, noteDetailLeakyVM, vote).g0 {
                Pair(vote, VoteOptionItemBinder.statisticsClick())
            }.d(voteClickSubject)
        }
    }

    /**
     * Wraps this view's clicks with bindTrack(TrackAction.CLICK, 6989), whose lambda builds the
     * track data from voteClickTrack with the note, position, page info and vote.
     */
    private fun View.managerTrackEvent(item: NoteFeed, position: Int,
                                       noteDetailLeakyVM: DetailPageInfo, vote: VoteStickerBean) =
        this@managerTrackEvent.clicks().bindTrack(TrackAction.CLICK, 6989) {
            VoteOptionItemBinder.voteClickTrack(item, position, noteDetailLeakyVM, vote)
        }

    fun createLayoutParams(
        stickerLocation: VoteStickerLocationBean?,
        whRatio: Float?, isPortrait: Boolean
    ): FrameLayout.LayoutParams? {
        // A null result makes getOrCreateVoteView skip adding the view to the container.
        if (stickerLocation == null || whRatio == null) {
            return null
        }
        // Using the shorter screen side keeps the size the same in either orientation.
        val minLength = min(
            ScreenUtils.getScreenWidth(view.context),
            ScreenUtils.getScreenHeight(view.context)
        )

        // Example: with minLength 1080 and whRatio 0.5625, portrait gives width 607 and height
        // 1080, while landscape gives width 1080 and height 1920.
        val width = if (isPortrait) (minLength * whRatio).toInt() else minLength
        val height = if (isPortrait) minLength else (minLength / whRatio).toInt()

        // Scale the sticker from its source frame to the displayed size
        val newScreenW = width.toFloat()
        // Example: a sticker 300 wide in a root 600 wide, shown 607 wide, becomes 303 px; a top of
        // 200 in a root 800 high, shown 1080 high, becomes 270 px.
        val realStickerW = (stickerLocation.stickerWidth.toFloat() / stickerLocation.rootWidth) * newScreenW
        val realStickerTop = (stickerLocation.stickerTop.toFloat() / stickerLocation.rootHeight) * height

        // Horizontal placement comes from CENTER_HORIZONTAL, not from the source frame; only width
        // and top are scaled.
        return FrameLayout.LayoutParams(realStickerW.toInt(), FrameLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = realStickerTop.toInt()
        }
    }

    fun getOrCreateVoteView(item: NoteFeed, vote: VoteStickerBean, isPortrait: Boolean, position: Int,
                            noteDetailLeakyVM: DetailPageInfo): View {
        voteViewCache[vote.voteId]?.let { return it }

        val layoutRes = R.layout.matrix_video_feed_item_vote_list_layout

        val view = LayoutInflater.from(view.context).inflate(layoutRes, view, false)

        val recyclerView = view.findViewById<VoteStickerItemView>(R.id.voteList)
        val adapter = MultiTypeAdapter()
        val optionItemBinder = VoteOptionItemBinder(
            item.isCurrentUserNote(AccountManager), isPortrait
        )
        optionItemBinder.optionClicks.g0{
            return@g0  Pair(vote, it)
        }.d(voteClickSubject)
        adapter.register(VoteOptionItemBinder.VoteOption::class.java, optionItemBinder)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            recyclerView.context,
            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false
        )
        recyclerView.addItemDecoration(VoteStickerItemDecoration())

        val stickerLocation = vote.voteLocation

        val params = createLayoutParams(
            stickerLocation, item.video?.whRatio, view.context.screenState()
        )

        if (params != null) {
            this@VoteStickerPresenter.view.addView(view, params)

            val voteItemParams =
                view.findViewById<VoteStickerItemView>(R.id.voteList).layoutParams

            // Visible rows are 4.5 when whRatio is at most 1 (a missing ratio counts as 1),
            // otherwise 2.5, capped by the option count. For example, 3 options at ratio 0.5625
            // give 3 rows.
            val selectitem = min(if ((item.video?.whRatio ?: 1f) <= 1) 4.5f else 2.5f,
                vote.voteOptions.size.toFloat())

            // Each row is 52dp, converted with system display metrics; at density 3, 3 rows come
            // to 468 px.
            voteItemParams.height = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 52f, Resources.getSystem().displayMetrics
            ) * selectitem).toInt()
            view.show()
        }
        view.tag = vote.voteLocation

        // Binding happens only on creation; later cache hits return before reaching this.
        bindVoteList(view, item, vote, position, noteDetailLeakyVM)

        // Stored even when params were null and the view was never added to the container.
        voteViewCache[vote.voteId] = view
        return view
    }
}
