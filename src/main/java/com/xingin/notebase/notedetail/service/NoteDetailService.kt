package com.xingin.notebase.notedetail.service

import com.xingin.entities.notedetail.VideoFeedbackRequestBody
import com.xingin.entities.notedetail.VoteUserModel
import io.reactivex.Observable

/** The backend calls of the note-detail pages: the voters of a vote option, playback reports. */
interface NoteDetailService {

    /** One page (num users from cursor, "" for the first) of the users who voted for optionId. */
    fun getVoteUserDetail(voteId: String, optionId: String, cursor: String, num: Int): Observable<List<VoteUserModel>>

    fun sendVideoFeedback(body: VideoFeedbackRequestBody): Observable<Any>
}
