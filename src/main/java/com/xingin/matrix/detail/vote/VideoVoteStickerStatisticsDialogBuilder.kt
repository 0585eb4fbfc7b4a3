/*
 * Inflates the vote sticker's statistics sheet and puts together the VoteStatisticsBuilder that
 * runs it. The builder gets one view, a new VoteStatisticsController and a StatisticsComponent
 * over that same view and the dialog. The component wires the controller in inject(). It also
 * returns the same fq4.d instances to the voter list through its parent-component methods, so the
 * controller and the list share them. The dialog's voteSelectionSubject goes through as it is; no
 * copy is made.
 */
package com.xingin.matrix.detail.vote

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.vote.statistics.VoteStatisticsBuilder
import app.vote.statistics.VoteStatisticsController
import app.vote.statistics.VoteStatisticsPresenter
import app.vote.statistics.VoteUserPageState
import app.vote.userlist.VoteUserListBuilder
import com.xingin.entities.VoteStickerBean
import com.xingin.entities.VoteStickerOptionBean
import com.xingin.foundation.framework.v2.BaseBuilder2
import com.xingin.foundation.framework.v2.BaseComponent
import com.xingin.matrix.detail.feed.R

/** Builds the statistics sheet of a vote sticker for its dialog. */
class VideoVoteStickerStatisticsDialogBuilder(dialog: VideoVoteStickerStatisticsDialog) :
    BaseBuilder2<VideoVoteStickerStatisticsDialogView, VoteStatisticsBuilder, VideoVoteStickerStatisticsDialog>(dialog) {

    fun build(parentViewGroup: ViewGroup): VoteStatisticsBuilder {
        // The controller's presenter and context() both use this one view instance.
        val view = createView(parentViewGroup)
        return VoteStatisticsBuilder(view, VoteStatisticsController(), StatisticsComponent(view, dependency))
    }

    /**
     * With attachToRoot false, the parent only supplies layout params and the view is not added to
     * it here. The cast throws if the layout's root is another view type.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup) =
        inflater.inflate(R.layout.matrix_video_feed_vote_sticker_statistics_dialog, parentViewGroup, false) as VideoVoteStickerStatisticsDialogView

    /** What the sheet holds and hands to its voter list. */
    interface Component : BaseComponent<VoteStatisticsController>, VoteUserListBuilder.VoteUserListParentComponent

    /**
     * The sheet's streams: the option picked (with the sticker's id) for the voter list, the voter
     * clicked, and the dialog's new counts.
     */
    class StatisticsComponent(private val view: VideoVoteStickerStatisticsDialogView, private val dialog: VideoVoteStickerStatisticsDialog) : Component {
        /**
         * The controller gets this instance as refreshListSubject, and optionClickStream() returns
         * it too.
         */
        private val optionClicks = fq4.d<Pair<VoteStickerOptionBean, String>>()
        /**
         * This one instance is both clickUserSubject and what voteIdStream() returns.
         */
        private val userClicks = fq4.d<String>()
        /**
         * getOrNull turns an initial option index out of range (for example -1, or 3 with three
         * options) into a null option id instead of throwing. The dialog's vote is read once, when
         * the component is built.
         */
        private val pageState = VoteUserPageState(dialog.vote.voteId,
            dialog.vote.voteOptions.getOrNull(dialog.dialogBean.voteInitSelectOption)?.optionId)

        /**
         * Only sets fields. Each call makes a new presenter over the view.
         */
        override fun inject(controller: VoteStatisticsController) {
            controller.presenter = VoteStatisticsPresenter(view)
            controller.dialog = dialog
            controller.refreshListSubject = optionClicks
            controller.voteCountCallBackSubject = dialog.voteSelectionSubject
            controller.clickUserSubject = userClicks
            controller.trackData = dialog.trackInfo
            controller.voteStickerInfo = dialog.vote
            controller.voteStickerDialogBean = dialog.dialogBean
        }

        override fun getRepository(): VoteUserPageState = pageState
        override fun context(): Context = view.context
        override fun optionClickStream(): fq4.d<Pair<VoteStickerOptionBean, String>> = optionClicks
        override fun voteStickerStream(): fq4.d<Pair<Int, VoteStickerBean>> = dialog.voteSelectionSubject
        override fun voteIdStream(): fq4.d<String> = userClicks
    }
}

/** The statistics sheet: its title and close button, the row of options and the voter list under it. */
class VideoVoteStickerStatisticsDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
