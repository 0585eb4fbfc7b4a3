// Stand-in for the note-detail calls of the app's backend, over the in-memory store (see Backend).
// The signed-in user of the app's account is the session's user: the one who votes, whose votes the
// stickers show.
package backend

import com.google.gson.Gson
import com.xingin.account.AccountManager
import com.xingin.entities.VoteStickerBean
import com.xingin.entities.notedetail.VideoFeedbackRequestBody
import com.xingin.entities.notedetail.VoteUserModel
import com.xingin.notebase.entities.notedetail.DetailFeedItem
import com.xingin.notebase.entities.notedetail.DetailFeedResponse
import com.xingin.notebase.notedetail.service.NoteDetailService
import io.reactivex.Observable
import widgets.AsyncWidgetsEntity

object NoteDetailBackend : NoteDetailService {
    private val gson = Gson()

    override fun detailFeed(sourceNoteId: String, cursor: String, num: Int): Observable<DetailFeedResponse> =
        Observable.fromCallable {
            val feed = Backend.store.feed
            val start = cursor.toIntOrNull()
                ?: feed.indexOfFirst { it.note?.id == sourceNoteId }.coerceAtLeast(0)
            val end = minOf(feed.size, start + num)
            DetailFeedResponse().apply {
                // As sent over the wire: the app gets its own copies, not the store's objects, each
                // author with the viewer's follow state.
                items = feed.subList(start, end).map { gson.fromJson(gson.toJson(it), DetailFeedItem::class.java) }
                    .onEach { item -> item.note?.user?.let { it.followed = it.id in Backend.store.followed } }
                this.cursor = end.toString()
                hasMore = end < feed.size
            }
        }

    /** A vote of user for the option optionId of the sticker voteId. */
    class Vote(@JvmField val voteId: String, @JvmField val optionId: String, @JvmField val user: VoteUserModel)

    /** The voters of an option, oldest first; a page starts after the voter whose id is the cursor. */
    override fun getVoteUserDetail(voteId: String, optionId: String, cursor: String, num: Int): Observable<List<VoteUserModel>> =
        Observable.fromCallable {
            val voters = Backend.store.votes.filter { it.voteId == voteId && it.optionId == optionId }.map { it.user }
            voters.drop(voters.indexOfFirst { it.id == cursor } + 1).take(num).map { gson.fromJson(gson.toJson(it), VoteUserModel::class.java) }
        }

    override fun voteSticker(voteId: String, optionId: String, noteId: String): Observable<VoteStickerBean> =
        Observable.fromCallable {
            val me = AccountManager.getUserInfo().takeIf { it.userid.isNotEmpty() } ?: throw IllegalStateException("not signed in")
            val sticker = Backend.store.widgets[noteId]?.voteStickers?.firstOrNull { it.voteId == voteId }
                ?: throw NoSuchElementException("no vote $voteId on note $noteId")
            val option = sticker.voteOptions.firstOrNull { it.optionId == optionId } ?: throw NoSuchElementException("no option $optionId")
            Backend.store.votes.add(Vote(voteId, optionId, VoteUserModel().apply { id = me.userid; nickname = me.nickname; images = me.images }))
            option.count++
            sticker.totalCount++
            copy(sticker)
        }

    override fun sendVideoFeedback(body: VideoFeedbackRequestBody): Observable<Any> =
        Observable.fromCallable { Backend.store.feedbacks.add(body); body }

    override fun asyncWidgets(noteId: String): Observable<AsyncWidgetsEntity> =
        Observable.fromCallable {
            val widgets = Backend.store.widgets[noteId] ?: AsyncWidgetsEntity()
            if (widgets.voteStickers == null) widgets
            else gson.fromJson(gson.toJson(widgets), AsyncWidgetsEntity::class.java).apply { voteStickers = widgets.voteStickers!!.map(::copy) }
        }

    /** A sticker as the session's user gets it: with the option that user voted for, if any. */
    private fun copy(sticker: VoteStickerBean): VoteStickerBean = gson.fromJson(gson.toJson(sticker), VoteStickerBean::class.java).apply {
        val mine = Backend.store.votes.lastOrNull { it.voteId == voteId && it.user.id == AccountManager.getUserInfo().userid }
        alreadyVote = mine != null
        voteOptionId = mine?.optionId ?: ""
    }
}
