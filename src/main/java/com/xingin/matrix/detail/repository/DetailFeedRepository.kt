package com.xingin.matrix.detail.repository

import apmtracker.ApmModel.SnsSnsVideoTabNetworkStatus
import apmtrack.TrackDispatcher
import com.xingin.entities.VoteStickerBean
import com.xingin.entities.notedetail.NoteFeed
import com.xingin.notebase.notedetail.service.NoteDetailService
import feed.request.LoadType
import feed.request.RequestRecord
import feed.request.RequestType
import feed.request.toRefreshType
import feed.request.withEmptyCheck
import feeddata.EmptyItemData
import feedload.FeedRefreshType
import gp4.s_2
import io.reactivex.Observable
import networkstatus.SnsVideoTabNetworkStatus
import page.PageIntent
import serviceloader.ServiceRegistry

/**
 * The items of the note-detail feed: the notes (and the error pages shown in place of notes that
 * cannot be shown) from the backend, page by page from the note the page was opened on, then the
 * footer, which shows the loading sign while there is more to load. Each page's request is
 * reported (its timing, result and notes) as a network-status event.
 */
class DetailFeedRepository(private val pageIntent: PageIntent) {
    private val feed = mutableListOf<Any>()
    private var cursor = ""
    var hasMore = true
        private set
    private var loading = false
    private var loadIndex = 0

    fun items(): List<Any> = feed + EmptyItemData(hasMore)

    /** The loaded notes (and error pages), the same objects the feed shows. */
    fun feedList(): List<Any> = feed

    /** How many items the feed holds ahead of the note the page was opened on. */
    fun loadForwardOffset(): Int =
        feed.indexOfFirst { (it as? NoteFeed)?.id == pageIntent.getSourceNoteId() }.coerceAtLeast(0)

    /** Loads the next page, if any and none is loading; emits the whole list once it is in. */
    fun loadMore(): Observable<List<Any>> {
        if (!hasMore || loading) return Observable.empty()
        val service = ServiceRegistry.instance.getService(NoteDetailService::class.java)
            ?: return Observable.error(IllegalStateException("no NoteDetailService registered"))
        loading = true
        val first = cursor.isEmpty()
        val record = RequestRecord(RequestType.RED_TUBE, if (first) LoadType.FIRST_LOAD else LoadType.LOAD_MORE,
            refreshType = (if (first) FeedRefreshType.COLD_START else FeedRefreshType.PRE_LOAD).toRefreshType(), loadIndex = loadIndex++)
        // Upstream of withEmptyCheck, so this runs after its end stamp.
        val request = service.detailFeed(pageIntent.getSourceNoteId(), cursor, PAGE_SIZE)
            .doFinally { TrackDispatcher.dispatch(SnsSnsVideoTabNetworkStatus.Builder().also(SnsVideoTabNetworkStatus(record))) }
        return s_2.from(request).withEmptyCheck(record, { it.items.size < PAGE_SIZE }) { it.items.isEmpty() }
            .map { response ->
                record.noteCount = response.items.size
                record.description = response.items.mapNotNull { it.note?.id }.joinToString(",")
                response.items.forEach { item -> (item.note ?: item.error)?.let(feed::add) }
                cursor = response.cursor
                hasMore = response.hasMore
                items()
            }
            .doFinally { loading = false }
    }

    /** Drops an item (an error page the user passed on); emits the list without it. */
    fun remove(item: Any): List<Any> {
        feed.remove(item)
        return items()
    }

    /** Votes for an option of a note's vote sticker; emits the sticker with its new counts. */
    fun voteSticker(voteId: String, optionId: String, noteId: String): Observable<VoteStickerBean> {
        val service = ServiceRegistry.instance.getService(NoteDetailService::class.java)
            ?: return Observable.error(IllegalStateException("no NoteDetailService registered"))
        return service.voteSticker(voteId, optionId, noteId)
    }

    companion object {
        const val PAGE_SIZE = 3
    }
}
