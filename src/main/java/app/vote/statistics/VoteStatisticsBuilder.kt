/*
 * Builds the vote statistics dialog component and, once it is attached, nests a user-list child
 * inside the dialog. onAttach creates the child view from the dialog view and pairs it with a new
 * VoteUserListController. It then builds a Dagger component around both, with userListBuilder's
 * dependency as the parent. The resulting interactor's view is added to the dialog, the interactor
 * is attached as a child, and a new layout is requested.
 */
package app.vote.statistics

import android.view.ViewGroup
import app.vote.userlist.VoteUserListBuilder
import app.vote.userlist.DaggerVoteUserListComponent
import app.vote.userlist.VoteUserListController
import app.vote.userlist.VoteUserListInteractor
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.vote.VideoVoteStickerStatisticsDialogBuilder
import com.xingin.matrix.detail.vote.VideoVoteStickerStatisticsDialogView
import com.xingin.matrix.detail.vote.userList.VideoVoteStickerStatisticsUserListView
import ky1.BaseComponent2

class VoteStatisticsBuilder(
    view: VideoVoteStickerStatisticsDialogView,
    controller: VoteStatisticsController,
    dependencyCustom: VideoVoteStickerStatisticsDialogBuilder.Component
) : BaseComponent2<VideoVoteStickerStatisticsDialogView, VoteStatisticsController, VoteStatisticsBuilder, VideoVoteStickerStatisticsDialogBuilder.Component>(
    view, controller, dependencyCustom
) {
    /**
     * Supplies both the child view and the parent dependency that the Dagger user-list component
     * is built on.
     */
    val userListBuilder = VoteUserListBuilder(dependencyCustom)

    override fun onAttach() {
        super.onAttach()
        val userListView: VideoVoteStickerStatisticsUserListView = userListBuilder.createView(view)
        val userListController = VoteUserListController()
        val component = DaggerVoteUserListComponent.builder()
            .parentComponent(userListBuilder.dependency)
            .module(VoteUserListBuilder.VoteUserListRouter(userListView, userListController))
            .build()
        val userListRouter = VoteUserListInteractor(userListView, userListController, component)
        // The child view goes into the dialog's bottomSheet container before the child is
        // attached, and the layout request that follows lets the newly added view be measured.
        view.findViewById<ViewGroup>(R.id.bottomSheet).addView(userListRouter.view)
        attachChild(userListRouter)
        view.requestLayout()
    }
}
