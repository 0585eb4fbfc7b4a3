package detail.vote.di

import android.content.Context
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.xingin.foundation.framework.v2.BaseBuilder
import com.xingin.foundation.framework.v2.BaseComponent
import voteuser.VoteStickerUserLinker

/** Builds the unit of the voter rows of a vote sticker's statistics, from the voter list's dependencies. */
class VoteStickerUserBuilder(dependency: Dependencies) : BaseBuilder<VoteStickerUserLinker, VoteStickerUserBuilder.Dependencies>(dependency) {

    interface Dependencies {
        fun context(): Context
        /** Emits the id of each voter clicked. */
        fun getClickUserSubject(): fq4.d<String>
    }

    interface VoteStickerUserListener : BaseComponent<VoteStickerUserController>

    /** The rows' binder, the unit's controller and the list's adapter. */
    class VoteStickerUserViewHolder(
        @JvmField val binder: ItemViewBinder<*, *>,
        @JvmField val controller: VoteStickerUserController,
        @JvmField val adapter: MultiTypeAdapter
    )
}
