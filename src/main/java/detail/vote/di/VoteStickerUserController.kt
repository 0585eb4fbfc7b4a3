package detail.vote.di

import android.content.Context
import android.os.Bundle
import com.xingin.foundation.framework.v2.Controller
import com.xingin.matrix.detail.vote.userList.item.VoteStickerStatisticsUserBinder
import rxext.subscribeWithScope
import voteuser.VoteStickerUserLinker

/** The voter rows' presenter: the binder that shows them. */
class VoteStickerUserPresenterFactory(@JvmField val binder: VoteStickerStatisticsUserBinder)

/** Hands each voter clicked in the rows to clickUserSubject. */
class VoteStickerUserController : Controller<VoteStickerUserPresenterFactory, VoteStickerUserController, VoteStickerUserLinker>() {
    lateinit var context: Context
    lateinit var clickUserSubject: fq4.d<String>

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        presenter.binder.userClicks.subscribeWithScope(this) { clickUserSubject.a(it) }
    }
}
