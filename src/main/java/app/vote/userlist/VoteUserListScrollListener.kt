/*
 * Pages the voter list. On each scroll it checks the last visible row, and when that row is the
 * final one, more pages exist and no load is running, it fetches the next page by cursor and
 * appends it to both the adapter and the repository's items.
 */
package app.vote.userlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiProvider
import com.xingin.entities.notedetail.VoteUserModel
import com.xingin.notebase.notedetail.service.NoteDetailService
import io.reactivex.android.schedulers.AndroidSchedulers
import rxext.subscribeWithScope

/** Loads the option's next page of voters when the list is scrolled to its end and there is more. */
class VoteUserListScrollListener(private val controller: VoteUserListController, private val list: RecyclerView) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val state = controller.repository
        val last = (list.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        // The loading flag keeps later scroll events from starting a second request, and doFinally
        // clears it after success or error.
        if (controller.loading || !state.hasMore || last < controller.adapter.itemCount - 1) return
        controller.loading = true
        ApiProvider.getService(NoteDetailService::class.java)
            .getVoteUserDetail(state.mVoteId, state.voteText.orEmpty(), state.nextCursor, state.pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { controller.loading = false }
            .subscribeWithScope(controller, { users ->
                val start = controller.adapter.items.size
                state.items = controller.adapter.items + users
                // A short page ends paging: with a pageSize of 20, a page of 12 users sets hasMore
                // to false, and an empty page keeps the old cursor.
                state.hasMore = users.size >= state.pageSize
                state.nextCursor = users.lastOrNull()?.id ?: state.nextCursor
                controller.adapter.items = state.items
                controller.adapter.notifyItemRangeInserted(start, users.size)
            }, { it.printStackTrace() })
    }
}
