package com.xingin.matrix.comment.track

import androidx.recyclerview.widget.RecyclerView
import apm.ApmTracker

/**
 * Measures how a comment list is read, from its opening to its closing: how the page was opened,
 * how many times it was refreshed and paged, and how far the person scrolled. The measure is
 * reported to APM when the list detaches.
 */
class CommentConsumeHealthyTracker {
    /** What is reported when the list closes. */
    class Report(
        @JvmField val trackId: String?,
        @JvmField val source: String?,
        @JvmField val isVideoNote: Boolean,
        @JvmField val openOriginal: Boolean,
        @JvmField val openExpand: Boolean,
        @JvmField val refreshes: Int,
        @JvmField val loadMores: Int,
        @JvmField val deepestRow: Int,
        @JvmField val durationMs: Long,
        @JvmField val showCommentClickTime: Long = 0,
        @JvmField val displayFlags: Pair<Boolean, Boolean> = false to false
    )

    private var trackId: String? = null
    private var source: String? = null
    private var videoNote = false
    private var enterTime = 0L
    private var startTime = 0L
    private var openOriginal = false
    private var openExpand = false
    var refreshes = 0
        private set
    var loadMores = 0
        private set
    private var deepestRow = -1
    private var showCommentClickTime = 0L
    private var displayFlags = false to false

    /** When the note was tapped, and then its comments. */
    fun setSourceClickTime(time: Long) = setEnterTime(time)

    fun setShowCommentClickTime(time: Long) {
        showCommentClickTime = time
    }

    fun begin() = markStart()

    fun setNoteSource(source: String?) = setSource(source)

    /** How the list shows: as a panel of its own (over the note) or within another page. */
    fun setDisplayFlags(inPanel: Boolean, inPage: Boolean) {
        displayFlags = inPanel to inPage
    }

    fun attach(recyclerView: RecyclerView) = attachRecyclerView(recyclerView)

    fun setTrackId(trackId: String?) {
        this.trackId = trackId
    }

    fun setEnterTime(time: Long) {
        enterTime = time
    }

    fun setSource(source: String?) {
        this.source = source
    }

    fun setVideoNote(videoNote: Boolean) {
        this.videoNote = videoNote
    }

    fun markStart() {
        startTime = System.currentTimeMillis()
    }

    /** The first request: whether it is the first of the page, and whether it carries track extras. */
    fun markFirstRequest(isFirst: Boolean, hasTrackExtra: Boolean) {
        ApmTracker.startSpan("comment-consume-$trackId-$startTime", "first_request", "first" to isFirst, "trackExtra" to hasTrackExtra)
    }

    /** Whether the page opened on an anchor comment (original) or on the whole list (expand). */
    fun setAnchorState(openOriginal: Boolean, openExpand: Boolean) {
        this.openOriginal = openOriginal
        this.openExpand = openExpand
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val last = rv.getChildAt(rv.childCount - 1)?.let { rv.getChildAdapterPosition(it) } ?: -1
                deepestRow = maxOf(deepestRow, last)
            }
        })
    }

    fun onAttach() {
        if (startTime == 0L) markStart()
    }

    fun onRefresh() {
        refreshes++
    }

    fun onLoadMore() {
        loadMores++
    }

    fun onDetach() {
        ApmTracker.report(Report(trackId, source, videoNote, openOriginal, openExpand, refreshes, loadMores, deepestRow,
            System.currentTimeMillis() - (if (enterTime > 0) enterTime else startTime), showCommentClickTime, displayFlags))
    }
}
