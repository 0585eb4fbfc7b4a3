/*
 * Gives the controller the empty view and the list found by id in the screen's view.
 */
package app.vote.userlist

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.xingin.matrix.detail.feed.R
import com.xingin.matrix.detail.vote.userList.VideoVoteStickerStatisticsUserListView
import framework.BasePresenter

class VoteUserListPresenter(view: VideoVoteStickerStatisticsUserListView) : BasePresenter<VideoVoteStickerStatisticsUserListView>(view) {
    val emptyView get() = view.findViewById<RelativeLayout>(R.id.viewEmpty)
    /**
     * Each read runs findViewById again, and the controller reads this several times per refresh.
     */
    val recyclerView get() = view.findViewById<RecyclerView>(R.id.recyclerView)
}
