package voteuser

import com.xingin.foundation.framework.v2.Linker
import com.xingin.matrix.detail.vote.userList.item.VoteStickerStatisticsUserBinder
import detail.vote.di.VoteComponentImpl
import detail.vote.di.VoteStickerUserController

/** The voter rows' unit: the binder the list shows them with, and their controller. */
class VoteStickerUserLinker(
    val binder: VoteStickerStatisticsUserBinder,
    controller: VoteStickerUserController,
    component: VoteComponentImpl
) : Linker<VoteStickerUserController, VoteStickerUserLinker, VoteComponentImpl>(controller, component)
