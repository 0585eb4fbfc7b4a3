/*
 * Shows the users who voted for one option in a RecyclerView and reloads them when another option
 * is chosen. onAttach sets up the list and its adapter, subscribes to refreshListSubject, and
 * posts a first load that uses the ids stored in the repository. refreshVoteUsers resets the
 * repository's paging fields, fetches the first page, and computes a diff against the adapter's
 * current items. It then stores the result in the repository and the adapter, or puts the earlier
 * fields back if the request fails.
 */
package app.vote.userlist

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiProvider
import com.drakeet.multitype.MultiTypeAdapter
import com.uber.autodispose.AutoDispose
import com.xingin.entities.VoteStickerOptionBean
import com.xingin.entities.notedetail.VoteUserModel
import com.xingin.matrix.v2.notedetail.itembinder.LoadMoreBinderV2
import com.xingin.notebase.notedetail.service.NoteDetailService
import executor.TaskExecutor
import framework.BaseController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import loadmore.LoadMoreItem
import rxutils.subscribeWithProvider
import app.vote.statistics.VoteUserPageState
import javax.inject.Inject

class VoteUserListController : BaseController<VoteUserListPresenter, VoteUserListController, VoteUserListInteractor>() {
    @Inject
    lateinit var adapter: MultiTypeAdapter
    @Inject
    lateinit var repository: VoteUserPageState
    @Inject
    lateinit var refreshListSubject: fq4.d<Pair<VoteStickerOptionBean, String>>
    @Inject
    lateinit var loadMoreBinder: LoadMoreBinderV2
    var loading = false
    /**
     * Set only by a refresh: true when the page that came back was full.
     */
    var hasMore = false
    /**
     * Holds the refresh in flight so that a newer refresh can cancel it.
     */
    private var refreshDisposable: Disposable? = null

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        adapter.register(LoadMoreItem::class.java, loadMoreBinder)
        val rv = presenter.recyclerView
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.addOnScrollListener(VoteUserListScrollListener(this, rv))
        // The pair carries the option first and a string second. The string is passed as the vote
        // id, and the option's optionId as voteOptionId.
        refreshListSubject.subscribeOn(TaskExecutor.backgroundScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribeWithProvider(this) {
            refreshVoteUsers(it.second, it.first.optionId)
        }
        // Posting defers the first load until the view's message queue runs it. A null voteText
        // becomes an empty string.
        presenter.recyclerView.post {
            refreshVoteUsers(repository.mVoteId, repository.voteText.orEmpty())
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun refreshVoteUsers(voteId: String, voteOptionId: String) {
        // Cancelling the earlier request stops a slower, older response from overwriting a newer
        // list.
        refreshDisposable?.dispose()
        repository.run {
            presenter.recyclerView.smoothScrollToPosition(0)
            // These are snapshots of the paging fields, put back by the error handler.
            val previousCursor = nextCursor
            val previousIndex = selectedIndex
            val previousVoteId = mVoteId
            val previousText = voteText
            // An empty cursor asks for the first page, and -1 clears the selection. The request
            // below reads nextCursor after this reset.
            nextCursor = ""
            selectedIndex = -1
            mVoteId = voteId
            voteText = voteOptionId
            refreshDisposable = ApiProvider.getService(NoteDetailService::class.java)
                    .getVoteUserDetail(voteId, voteOptionId, nextCursor, pageSize)
                    .map {
                        // Yields a pair: first is the new row list, second is the diff against the
                        // rows the adapter shows now.
                        VoteUserPageState.calculateDiffResult(this, toObjectList(it), adapter.items)
                    }.doOnNext {
                        // A full page may have more after it, from its last voter on.
                        items = it.first
                        // Example: with pageSize 20, a page of 20 rows sets hasMore true and the
                        // cursor to the last row's id. A page of 7 rows sets hasMore false. A last
                        // row that is not a VoteUserModel sets the cursor to "".
                        hasMore = it.first.size >= pageSize
                        nextCursor = (it.first.lastOrNull() as? VoteUserModel)?.id ?: ""
                    }.observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(this@VoteUserListController))
                    .subscribe({
                        // The list shows the option's first page; only the rows that changed are redrawn.
                        adapter.items = it.first
                        it.second.dispatchUpdatesTo(adapter)
                    }, {
                        // Failures are logged; the list keeps its previous contents and the paging state matches it again.
                        it.printStackTrace()
                        nextCursor = previousCursor
                        selectedIndex = previousIndex
                        mVoteId = previousVoteId
                        voteText = previousText
                    })
        }

    }
}
