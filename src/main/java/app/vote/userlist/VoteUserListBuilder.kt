/*
 * Declares the parts of the vote user list screen. It inflates the list view, declares a router
 * over that view and its controller, and sets out what a parent must provide. The parent supplies
 * the page state, a Context and three fq4.d sources typed by their pairs and strings. The child
 * component interface joins BaseComponent with the dependencies that the vote sticker user child
 * needs.
 */
package app.vote.userlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.xingin.entities.VoteStickerBean
import com.xingin.entities.VoteStickerOptionBean
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.vote.userList.VideoVoteStickerStatisticsUserListView
import framework.BaseBuilder2
import framework.BaseComponent
import framework.BaseRouter
import app.vote.statistics.VoteUserPageState
import detail.vote.di.VoteStickerUserBuilder

class VoteUserListBuilder(parentComponent: VoteUserListParentComponent)
    : BaseBuilder2<VideoVoteStickerStatisticsUserListView, VoteUserListInteractor, VoteUserListBuilder.VoteUserListParentComponent>(parentComponent) {
    /**
     * Passing attachToRoot false leaves adding the view to the framework. If the layout's root is
     * not a VideoVoteStickerStatisticsUserListView, the cast throws ClassCastException.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoVoteStickerStatisticsUserListView =
        inflater.inflate(R.layout.matrix_video_feed_vote_user_list_layout, parentViewGroup, false) as VideoVoteStickerStatisticsUserListView

    class VoteUserListRouter(view: VideoVoteStickerStatisticsUserListView,
                             controller: VoteUserListController) :
            BaseRouter<VideoVoteStickerStatisticsUserListView, VoteUserListController>(view, controller)

    /**
     * The controller reads its paging fields from getRepository(). A parent must return it
     * non-null, because the interactor's init checks it.
     */
    interface VoteUserListParentComponent {
        fun getRepository(): VoteUserPageState
        fun context(): Context
        fun optionClickStream(): fq4.d<Pair<VoteStickerOptionBean, String>>
        fun voteStickerStream(): fq4.d<Pair<Int, VoteStickerBean>>
        fun voteIdStream(): fq4.d<String>
    }

    interface VoteUserListComponent : BaseComponent<VoteUserListController>, VoteStickerUserBuilder.Dependencies {}
}
