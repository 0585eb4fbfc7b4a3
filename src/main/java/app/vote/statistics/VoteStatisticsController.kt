/*
 * Drives the vote sticker statistics dialog: it fills a horizontal row of option items from the
 * injected sticker, keeps the counts and title current, and forwards clicks. All wiring happens in
 * onAttach. Close clicks dismiss the injected dialog. Updates from voteCountCallBackSubject
 * rewrite counts in voteStickerInfo and rebind the matching items. Option clicks from the scroll
 * view's subject are forwarded to refreshListSubject, and user clicks and impressions are reported
 * through VoteStickerTracker with trackData and the presenter's current option. voteStickerInfo is
 * shared mutable state: the update handler changes its counts, and its list order decides each
 * item's label.
 */
package app.vote.statistics

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import ak4.ComponentExposeHelper
import com.uber.autodispose.a0
import com.uber.autodispose.j
import com.xingin.android.redutils.base.XhsBottomSheetDialog
import com.xingin.entities.VoteStickerBean
import com.xingin.entities.VoteStickerDialogBean
import com.xingin.entities.VoteStickerOptionBean
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.vote.VideoVoteStickerStatisticsDialog
import com.xingin.matrix.detail.vote.VideoVoteStickerStatisticsDialogView
import com.xingin.matrix.detail.vote.voteoptions.VideoVoteSickerStatisticsOptionScrollView
import com.xingin.utils.core.ScreenUtils
import javax.inject.Inject
import ky1.BaseController
import matrix.vote.statistics.VoteOptionClickAction
import matrix.vote.statistics.VoteOptionDivider
import matrix.vote.statistics.VoteOptionItem
import o34.TaskExecutor
import v4.VoteStickerTracker
import y34.LifecycleBinder
import io.reactivex.android.schedulers.AndroidSchedulers

class VoteStatisticsController :
    BaseController<VoteStatisticsPresenter, VoteStatisticsController, VoteStatisticsBuilder>() {

    @Inject
    lateinit var dialog: XhsBottomSheetDialog

    /**
     * Receives each clicked option paired with this sticker's voteId.
     */
    @Inject
    lateinit var refreshListSubject: fq4.d<Pair<VoteStickerOptionBean, String>>

    /**
     * Only the second element, the refreshed sticker, is read here.
     */
    @Inject
    lateinit var voteCountCallBackSubject: fq4.d<Pair<Int, VoteStickerBean>>

    /**
     * Each emitted String becomes the last argument of a user-list tracking event.
     */
    @Inject
    lateinit var clickUserSubject: fq4.d<String>

    @Inject
    lateinit var trackData: VideoVoteStickerStatisticsDialog.TrackInfo
    @Inject
    lateinit var voteStickerInfo: VoteStickerBean
    @Inject
    lateinit var voteStickerDialogBean: VoteStickerDialogBean

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        LifecycleBinder.bind(LifecycleBinder.clicks(presenter.view.findViewById<ImageView>(R.id.close)), this) {
            dialog.dismiss()
        }

        // A totalCount of -1 leaves the title unchanged, while any other value, including 0,
        // replaces it. Options are matched by optionId against every incoming option, so a new
        // option missing from voteStickerInfo is ignored.
        LifecycleBinder.bind(voteCountCallBackSubject, this) {
            if (it.second.totalCount != -1) {
                presenter.updateTitle(it.second.totalCount)
            }
            for (option in voteStickerInfo.voteOptions) {
                for (newOption in it.second.voteOptions) {
                    if (option.optionId == newOption.optionId) {
                        // Written into the shared voteStickerInfo, so later reads of the sticker
                        // see the new count.
                        option.count = newOption.count
                        val optionRoot = presenter.view
                            .findViewById<VideoVoteSickerStatisticsOptionScrollView>(R.id.voteOptionScrollView)
                            .findViewById<LinearLayout>(R.id.vote_option_root)
                        for (i in 0 until optionRoot.childCount) {
                            val child = optionRoot.getChildAt(i)
                            // Only VoteOptionItem children are rebound, so the dividers between
                            // them are skipped. The label follows the same rule as the initial
                            // layout.
                            if (child is VoteOptionItem && child.optionId == option.optionId) {
                                val options = voteStickerInfo.voteOptions
                                // Uses the same label rule as the initial layout: with two or
                                // fewer options the description is shown, otherwise "选项" plus the
                                // option's 1-based position found by identity. For example, the
                                // third of five options gets 选项3.
                                child.bindData(
                                    option.optionId,
                                    option.count,
                                    if (options.size <= 2) option.optionDesc else "选项${options.indexOfFirst { o -> o === option } + 1}"
                                )
                            }
                        }
                    }
                }
            }
        }

        // The dialog takes 70% of the screen height
        presenter.view.layoutParams.height = (ScreenUtils.getScreenHeight(presenter.view.context) * 0.7).toInt()
        // Sets the title from the sticker's initial total before any update arrives.
        presenter.updateTitle(voteStickerInfo.totalCount)

        val dialogBean = voteStickerDialogBean
        val stickerBean = voteStickerInfo
        val refreshSubject = refreshListSubject
        val optionScrollView =
            presenter.view.findViewById<VideoVoteSickerStatisticsOptionScrollView>(R.id.voteOptionScrollView)
        val optionList = stickerBean.voteOptions
        val optionRoot = optionScrollView.findViewById<LinearLayout>(R.id.vote_option_root)
        // If the root is missing, no items are built, but the delayed scroll below still runs.
        if (optionRoot != null) {
            // Clears earlier children so that attaching again does not duplicate the items.
            optionRoot.removeAllViews()
            for (index in 0 until optionList.size) {
                val option = optionList[index]
                val item = VoteOptionItem(optionRoot.context)
                optionRoot.addView(item)
                // Up to four options share the row; with more, three and a half are visible
                if (optionList.size <= 4) {
                    // With a 1080 px screen, 40 px padding and 4 options: (1080 - 40 - 4 - 1) / 4
                    // = 1035 / 4 = 258 px, using integer division.
                    item.layoutParams.width =
                        (ScreenUtils.getScreenWidth(optionRoot.context) - optionScrollView.horizontalPadding - optionList.size - 1) / optionList.size
                } else {
                    // With a 1080 px screen, 40 px padding and 5 or more options: (1080 - 40 - 3)
                    // / 3.5 = 296.28, truncated to 296 px.
                    item.layoutParams.width =
                        ((ScreenUtils.getScreenWidth(optionRoot.context).toFloat() - optionScrollView.horizontalPadding - 3.0f) / 3.5f).toInt()
                }
                // Rewritten on every pass, but all items in one layout share the same width, and
                // the delayed scroll uses it as the per-item offset.
                optionScrollView.optionWidth = item.layoutParams.width
                item.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                item.requestLayout()
                item.invalidate()
                item.bindData(
                    option.optionId,
                    option.count,
                    if (optionList.size <= 2) option.optionDesc else "选项${index + 1}"
                )
                val itemClicks = LifecycleBinder.clicks(item)
                val scope = j.a(a0.b) as com.uber.autodispose.i
                // Each item gets its own click subscription, and VoteOptionClickAction receives
                // the scroll view, the item's index, its option and the item itself.
                LifecycleBinder.subscribe(
                    com.uber.autodispose.g(scope, itemClicks),
                    VoteOptionClickAction(optionScrollView, index, option, item)
                )
                // Only the item at voteInitSelectOption is marked as selected and dimmed; an index
                // outside the list marks none of them.
                if (index == dialogBean.voteInitSelectOption) {
                    optionScrollView.selectedPosition = dialogBean.voteInitSelectOption
                    optionScrollView.selectedOptionDesc = option.optionDesc
                    item.setDimmed(true)
                }
                // Dividers go only between items, so n options produce 2n - 1 children in the
                // root.
                if (index < optionList.size - 1) {
                    optionRoot.addView(VoteOptionDivider(optionRoot.context))
                }
            }
        }
        val voteInitSelectOption = dialogBean.voteInitSelectOption
        // 100 ms after the items are added, scrolls to optionWidth times the initial index; for
        // example, 296 × 2 = 592 px for index 2.
        optionScrollView.postDelayed({
            optionScrollView.smoothScrollTo(optionScrollView.optionWidth * voteInitSelectOption, 0)
        }, 100L)
        // Each clicked option is sent with this sticker's voteId.
        LifecycleBinder.bind(
            presenter.view.findViewById<VideoVoteSickerStatisticsOptionScrollView>(R.id.voteOptionScrollView)
                .voteOptionClickSubject.D0(TaskExecutor.scheduler()).o0(AndroidSchedulers.mainThread()),
            this
        ) { option: VoteStickerOptionBean ->
            refreshSubject.a(Pair(option, stickerBean.voteId))
        }

        // 点击用户
        LifecycleBinder.bind(clickUserSubject, this) {
            // A user click is tracked only when trackData has a noteFeed. The current option is
            // read through the presenter at the moment of the click.
            trackData.noteFeed?.let { noteFeed ->
                VoteStickerTracker.userListTrack(
                    trackData.position,
                    noteFeed,
                    trackData.src,
                    trackData.noteId,
                    trackData.playerId,
                    trackData.stickerId,
                    trackData.stickerTime,
                    trackData.stickerContent,
                    presenter.getCurrentOptionData().first,
                    presenter.getCurrentOptionData().second,
                    it
                ).track()
            }
        }
        ComponentExposeHelper.bindImpression(presenter.view, 6992) {
            // 展示 用户列表投票项曝光
            val opName = it as? String ?: ""
            VoteStickerTracker.userListTrack(
                trackData.position,
                trackData.noteFeed ?: NoteFeed(),
                trackData.src,
                trackData.noteId,
                trackData.playerId,
                trackData.stickerId,
                trackData.stickerTime,
                trackData.stickerContent,
                presenter.getCurrentOptionData().first,
                presenter.getCurrentOptionData().second,
                opName
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
    }
}
