/*
 * Connects the vote user list to its row child. Construction casts the component to
 * DaggerVoteUserListComponent and requires a presenter and a non-null parent repository, so a
 * missing dependency fails when the object is built, not later. On attach it builds a row child
 * and registers its binder for VoteUserModel rows in the controller's adapter. The child's view
 * holder and linker share the same binder and controller.
 */
package app.vote.userlist

import com.xingin.entities.notedetail.VoteUserModel
import com.xingin.matrix.detail.vote.userList.VideoVoteStickerStatisticsUserListView
import com.xingin.matrix.detail.vote.userList.item.VoteStickerStatisticsUserBinder
import framework.BaseComponent2
import app.vote.userlist.VoteUserListBuilder.VoteUserListComponent
import detail.vote.di.VoteComponentImpl
import detail.vote.di.VoteStickerUserBuilder
import detail.vote.di.VoteStickerUserController
import voteuser.VoteStickerUserLinker
import java.util.Objects

class VoteUserListInteractor(votePageView: VideoVoteStickerStatisticsUserListView, votePageController: VoteUserListController, votePageComponent: VoteUserListComponent)
    : BaseComponent2<VideoVoteStickerStatisticsUserListView, VoteUserListController, VoteUserListInteractor, VoteUserListComponent>(votePageView, votePageController, votePageComponent) {
    private val component = VoteStickerUserBuilder(votePageComponent)

    init {
        // Resolves the presenter's dependencies from the component
        val presenter = votePageController.presenter
        val daggerComponent = votePageComponent as DaggerVoteUserListComponent
        daggerComponent.adapterProvider.get()
        // A null presenter throws NullPointerException here.
        Objects.requireNonNull(presenter)
        Objects.requireNonNull(daggerComponent.parentComponent.getRepository(), "Cannot return null from a non-@Nullable component method")
    }

    override fun onAttach() {
        super.onAttach()
        val adapter = controller.adapter
        val binder = VoteStickerStatisticsUserBinder()
        val userController = VoteStickerUserController()
        // The view holder gets the same adapter the list uses, along with the binder and
        // controller passed to the linker.
        val userComponent = VoteComponentImpl(VoteStickerUserBuilder.VoteStickerUserViewHolder(binder, userController, adapter), component.dependency)
        val linker = VoteStickerUserLinker(binder, userController, userComponent)
        controller.adapter.register(VoteUserModel::class.java, linker.binder)
        attachChild(linker)
    }
}
