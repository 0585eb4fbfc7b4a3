package com.xingin.notebase.notedetail.service

import com.xingin.entities.VoteStickerBean
import com.xingin.entities.notedetail.VideoFeedbackRequestBody
import com.xingin.entities.notedetail.VoteUserModel
import com.xingin.notebase.entities.notedetail.DetailFeedResponse
import io.reactivex.Observable
import widgets.AsyncWidgetsEntity

/** The backend calls of the note-detail pages: the feed, votes and the voters of a vote option, playback reports. */
interface NoteDetailService {

    /** One page (num items from cursor, "" for the first) of the note-detail feed that starts at sourceNoteId. */
    fun detailFeed(sourceNoteId: String, cursor: String, num: Int): Observable<DetailFeedResponse>

    /** One page (num users from cursor, "" for the first) of the users who voted for optionId. */
    fun getVoteUserDetail(voteId: String, optionId: String, cursor: String, num: Int): Observable<List<VoteUserModel>>

    /** Votes for optionId of the sticker voteId on noteId; answers the sticker with its new counts. */
    fun voteSticker(voteId: String, optionId: String, noteId: String): Observable<VoteStickerBean>

    fun sendVideoFeedback(body: VideoFeedbackRequestBody): Observable<Any>

    /** The widgets of the note that load after it (its marks, brands, sections and corner sound). */
    fun asyncWidgets(noteId: String): Observable<AsyncWidgetsEntity>
}
